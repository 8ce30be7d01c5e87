// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

public class class_3417 {
    public static final class_6880.class_6883 field_15015 = new class_6880.class_6883("minecraft:ui.button.click");
}
