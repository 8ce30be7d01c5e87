// Stand-in for Minecraft's DrawContext (class_332): it records each text drawn, so that the game can print it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(String text, int x, int y, int color) {}

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Draws and records nothing here. The game's fill paints the rectangle.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        drawn.add(new Drawn(text, x, y, color));
        return x + textRenderer.method_1727(text);
    }
}
