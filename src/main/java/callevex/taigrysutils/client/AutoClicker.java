/*
 * Presses the attack and use keys on a timer while each side is switched on. At the end of every
 * client tick the listener passes each side's stored deadline to click(). click() queues each
 * press that is now due on that key binding and returns the next deadline, which the listener
 * stores. The game then takes the queued presses as clicks. Nothing is pressed while there is no
 * player or while a screen is open.
 */
package callevex.taigrysutils.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

@Environment(EnvType.CLIENT)
public class AutoClicker {

    private static final Random RANDOM = new Random();

    // The time in ms at which each side clicks next.
    private static long nextLeftClick;
    private static long nextRightClick;

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Returning here leaves both deadlines as they were, so after a pause longer than one
            // gap they lie in the past and click() restarts from now.
            if (client.field_1724 == null || client.field_1755 != null) return;
            long now = System.currentTimeMillis();
            nextLeftClick = click(ModConfig.INSTANCE.autoClickerLeft, client.field_1690.field_1886, now, nextLeftClick);
            nextRightClick = click(ModConfig.INSTANCE.autoClickerRight, client.field_1690.field_1904, now, nextRightClick);
        });
    }

    /**
     * Presses the key once for each click that is due, so the game attacks or uses as for a real
     * click, and returns when the next one is due.
     */
    private static long click(boolean enabled, class_304 key, long now, long next) {
        ModConfig config = ModConfig.INSTANCE;
        // A side that is off, or whose key is not held while Only Holding is set, keeps its
        // deadline. Both fields start at 0, so the first due tick presses once and then schedules
        // from now.
        if (!enabled || (config.autoClickerOnlyHolding && !key.method_1434())) return next;
        // Each pass queues one press. The step below puts the deadline after now unless it lands
        // exactly on now, so for any gap above 0 one call presses at most twice. With a 100 ms gap
        // and now at 1150, a deadline of 1080 gives one press and 1180 next. A deadline of 1050
        // moves to 1150, presses again and ends at 1250.
        while (next <= now) {
            class_304.method_1420(KeyBindingHelper.getBoundKeyOf(key));
            // Randomize varies each gap between 0.75 and 1.25 times the mean.
            double factor = config.autoClickerRandomize ? 0.75 + RANDOM.nextDouble() / 2 : 1;
            // 10 cps gives 100 ms, or anywhere from 75 to 125 ms with Randomize. At 20 cps the 50
            // ms gap comes to about one press per tick when ticks are 50 ms apart.
            long gap = Math.round(1000.0 / config.autoClickerCps * factor);
            // After a pause the clicks start again from now instead of catching up.
            next = next < now - gap ? now + gap : next + gap;
        }
        return next;
    }
}
