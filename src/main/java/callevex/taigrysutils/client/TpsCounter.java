/*
 * Estimates server TPS from the wall-clock gap between onTimeUpdate calls: 20000 / gap in ms,
 * capped at 20, so a 2000 ms gap gives 10.0.
 */
package callevex.taigrysutils.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TpsCounter {

    private static long lastPacketTime;
    private static double currentTPS;

    public static void onTimeUpdate() {
        long currentTime = System.currentTimeMillis();
        long difference = currentTime - lastPacketTime;
        lastPacketTime = currentTime;

        // A zero gap is skipped to avoid dividing by zero, keeping the previous estimate.
        if (difference > 0) {
            currentTPS = Math.min(20.0, 20000.0 / difference);
        }
    }

    public static double getTPS() {
        return currentTPS;
    }
}
