// Stand-in for Minecraft's MinecraftClient (class_310): the one client, its world, player, screen and options.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public int currentFps;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // The size is always 854 by 480 here. The game sizes a screen to the window's scaled size.
        if (screen != null) screen.method_25423(this, 854, 480);
    }

    public class_1144 method_1483() {
        return new class_1144();
    }

    public int method_47599() {
        return currentFps;
    }
}
