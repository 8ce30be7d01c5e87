/*
 * Client setup: registers the HUD displays and their keybind, loads the saved settings into
 * ModConfig.INSTANCE and registers the auto clicker. On every server join it checks the fullbright
 * flag and, when set, writes 16.0 by reflection into field_37868 of the object returned by
 * client.field_1690.method_42473().
 */
package callevex.taigrysutils.client;

import java.lang.reflect.Field;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_7172;

@Environment(EnvType.CLIENT)
public class CallevexUtilsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        HUDdisplays.register();
        HUDdisplays.registerKeybind();
        ModConfig.INSTANCE = ModConfig.load();
        AutoClicker.register();

        // Fullbright auto-apply at login
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (ModConfig.INSTANCE.fullbright) {
                try {
                    // The field is found by its string name, so a lookup or access failure drops
                    // into the catch, prints a stack trace and lets the join carry on unchanged.
                    Field valueField = class_7172.class.getDeclaredField("field_37868");
                    valueField.setAccessible(true);
                    valueField.set(client.field_1690.method_42473(), 16.0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
