/*
 * Draws one text row per enabled info module at the top left of every HUD frame, and opens the
 * settings screen from a key binding. The render listener reads the current ModConfig instance on
 * each frame and builds the rows in a fixed order, so an enabled module shows on the next frame
 * with no other wiring. The keybind listener runs at the end of every client tick and drains the
 * pending presses of its key. register() and registerKeybind() each add one listener, so each must
 * be called once.
 */
package callevex.taigrysutils.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class HUDdisplays {

    // Yaw 0 faces south and each quarter turn to the right goes west, north, east.
    private static final String[] FACINGS = {"South", "West", "North", "East"};

    /**
     * Null until registerKeybind() assigns it, which happens before its tick listener is added.
     */
    private static class_304 settingsKey;

    public static void register() {
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            class_638 world = client.field_1687;
            // Until both a player and a world exist there is nothing to report, so the frame draws
            // no rows.
            if (player == null || world == null) return;
            // Read on every frame: the entrypoint replaces the instance after this registration.
            ModConfig config = ModConfig.INSTANCE;

            // The order of these checks is the order on screen: each enabled module takes the next
            // row, so modules that are off leave no gaps.
            List<String> lines = new ArrayList<>();
            if (config.coordsVisible) {
                lines.add(String.format("XYZ: %.1f / %.1f / %.1f", player.method_23317(), player.method_23318(), player.method_23321()));
            }
            if (config.fpsVisible) lines.add("FPS: " + client.method_47599());
            if (config.fallDamageVisible) lines.add(String.format("Fall: %.1f", player.field_6017));
            if (config.facingVisible) {
                // Yaw over 90, rounded, gives the nearest quarter turn, and floorMod folds
                // negatives into 0 to 3. For example, 46 gives 1 (West), -46 gives -1, then 3
                // (East), and -136 gives -1.51, rounded to -2, then 2 (North). 359 gives 3.99,
                // rounded to 4, then 0 (South).
                lines.add("Facing: " + FACINGS[Math.floorMod(Math.round(player.method_36454() / 90f), 4)]);
            }
            if (config.tpsVisible) lines.add(String.format("TPS: %.1f", TpsCounter.getTPS()));
            if (config.currentTimeVisible) {
                // Tick 0 is 06:00 and a day is 24000 ticks, 1000 an hour.
                int ticks = Math.floorMod(world.method_8532() + 6000, 24000);
                // The minutes scale the part of an hour from 1000 ticks to 60. Time 23999 gives
                // (23999 + 6000) mod 24000 = 5999, so the hour is 5 and 999 * 60 / 1000 = 59,
                // which prints 05:59. floorMod keeps a negative time inside 0 to 23999.
                lines.add(String.format("Time: %02d:%02d", ticks / 1000, ticks % 1000 * 60 / 1000));
            }
            if (config.currentBiomeVisible) {
                // Shows the string method_55840 gives for the biome entry at the player's block
                // position.
                lines.add("Biome: " + world.method_23753(player.method_24515()).method_55840());
            }
            if (config.glowAlert && player.method_5851()) lines.add("Glowing: others see you through walls!");
            if (config.enemyResearchVisible) {
                class_742 nearest = null;
                // A linear scan for the closest other player. The client's own player is skipped
                // by identity, and on a tie the first one found stays. The distance is computed
                // again for the text: a player at x 4.5 seen from x 1.5 prints 3.0 m.
                for (class_742 other : world.method_18456()) {
                    if (other != player && (nearest == null || player.method_5739(other) < player.method_5739(nearest))) {
                        nearest = other;
                    }
                }
                lines.add(nearest == null ? "Enemy: none nearby"
                        : String.format("Enemy: %s (%.1f m)", nearest.method_5477().getString(), player.method_5739(nearest)));
            }

            for (int i = 0; i < lines.size(); i++) {
                // Each row is drawn at x 2, starting at y 2 and 10 pixels below the row before it.
                context.method_25303(client.field_1772, lines.get(i), 2, 2 + i * 10, 0xFFFFFF);
            }
        });
    }

    public static void registerKeybind() {
        settingsKey = KeyBindingHelper.registerKeyBinding(new class_304("key.callevex-utils.settings",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_H, "category.callevex-utils"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop drains every press queued since the last tick. Each press opens a new
            // SettingsScreen, so two presses in one tick leave the second screen open.
            while (settingsKey.method_1436()) {
                client.method_1507(new SettingsScreen(class_2561.method_43470("Callevex Utils")));
            }
        });
    }
}
