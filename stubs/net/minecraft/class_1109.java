// Stand-in for Minecraft's PositionedSoundInstance (class_1109).
package net.minecraft;

public class class_1109 implements class_1113 {
    public static class_1109 method_47978(class_6880 sound, float pitch) {
        // Both arguments are ignored here. The game's instance plays that sound at that pitch.
        return new class_1109();
    }
}
