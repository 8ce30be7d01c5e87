// Stand-in for Minecraft's client main: the stand-in game, which plays the host's part and no more. It
// loads the mod from its fabric.mod.json as Fabric Loader would, hands the @Inject handlers of its
// mixins to the network handler in place of a Mixin transformer, plays one short session and prints
// what the mod draws.
package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.*;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.Inject;

public class Main {
    // The grey that the panel draws a module in while it is off: what a user would click to turn on.
    private static final int OFF_GREY = 0xFF888888;
    public static int attacks;
    public static int uses;

    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        class_638 world = new class_638();
        world.biomeIdAt = pos -> pos.x() < 0 ? "minecraft:ocean" : "minecraft:plains";
        class_746 player = new class_746();
        player.x = 12.34; player.y = 64; player.z = -7.5; player.yaw = 170; player.field_6017 = 3.5f; player.glowing = true;
        class_742 other = new class_742();
        other.name = "Alex"; other.x = 15.34; other.y = 64; other.z = -3.5;
        world.players.addAll(List.of(player, other));
        client.field_1687 = world;
        client.field_1724 = player;
        client.currentFps = 60;

        loadMods();
        class_634 handler = new class_634();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new PacketSender() {}, client);
        System.out.println("Joined a world; gamma " + client.field_1690.method_42473().method_41753());
        for (int second = 0; second < 3; second++) {
            handler.method_11079(new class_2761(1000 + 20 * second));
            for (int i = 0; i < 20; i++) tick(client);
        }
        print("HUD frame", hud());

        key(client, GLFW.GLFW_KEY_H);
        tick(client);
        class_332 panel = panel(client);
        print("H pressed; settings panel", panel);
        for (class_332.Drawn category : panel.drawn.subList(1, panel.drawn.size())) {
            if (category.x() != panel.drawn.get(0).x()) continue;
            click(client, category);
            for (class_332.Drawn label : panel(client).drawn) {
                if (label.color() == OFF_GREY || label.text().equals("+")) click(client, label);
            }
        }
        key(client, GLFW.GLFW_KEY_H);
        System.out.println("H pressed; panel open: " + (client.field_1755 != null));
        print("HUD frame", hud());

        client.field_1690.field_1886.setPressed(true);
        client.field_1690.field_1904.setPressed(true);
        attacks = uses = 0;
        for (int i = 0; i < 20; i++) tick(client);
        client.field_1690.field_1886.setPressed(false);
        client.field_1690.field_1904.setPressed(false);
        tick(client);
        System.out.println("A second with attack and use held: " + attacks + " attacks, " + uses + " uses");
        System.out.println("Gamma " + client.field_1690.method_42473().method_41753());
    }

    public static void loadMods() throws Exception {
        JsonObject mod = read("fabric.mod.json");
        // Each mixins entry must be a plain string here. Fabric also accepts an object that names
        // the config and its environment.
        for (JsonElement mixins : mod.getAsJsonArray("mixins")) {
            JsonObject config = read(mixins.getAsString());
            for (JsonElement name : config.getAsJsonArray("client")) {
                for (Method method : Class.forName(config.get("package").getAsString() + "." + name.getAsString()).getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    // Only @Inject handlers aimed at method_11079 are collected, and only from the
                    // client list. Mixin applies every injection and also the common mixins list.
                    if (inject != null && List.of(inject.method()).contains("method_11079")) class_634.WORLD_TIME_INJECTS.add(method);
                }
            }
        }
        // Each client entrypoint must be a plain class name here. Fabric also accepts an object
        // that names a language adapter and the value.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    private static JsonObject read(String resource) throws Exception {
        try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(resource))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** One client tick: the game takes each press of attack and use, then the tick ends. */
    public static void tick(class_310 client) throws InterruptedException {
        while (client.field_1690.field_1886.method_1436()) attacks++;
        while (client.field_1690.field_1904.method_1436()) uses++;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        Thread.sleep(50);
    }

    /** A key goes down: to the open screen, or else to the key bindings. */
    public static void key(class_310 client, int code) {
        if (client.field_1755 != null) client.field_1755.method_25404(code, 0, 0);
        else class_304.method_1420(new class_3675.class_306(class_3675.class_307.field_1668, code));
    }

    public static class_332 hud() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
        return context;
    }

    public static class_332 panel(class_310 client) {
        class_332 context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 0);
        return context;
    }

    private static void click(class_310 client, class_332.Drawn label) {
        System.out.println("Click on " + label.text());
        client.field_1755.method_25402(label.x(), label.y(), 0);
    }

    private static void print(String what, class_332 context) {
        System.out.println(what + ":");
        for (class_332.Drawn text : context.drawn) {
            System.out.printf("  (%d, %d) #%06X %s%n", text.x(), text.y(), text.color() & 0xFFFFFF, text.text());
        }
    }
}
