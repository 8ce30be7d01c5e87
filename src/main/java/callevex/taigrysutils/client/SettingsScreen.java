/*
 * A settings panel drawn by hand, with no widgets: a sidebar of categories on the left and a
 * two-column grid of toggle buttons for the selected category on the right, plus CPS minus and
 * plus boxes when "Auto Clicker" is selected. Rendering and click handling each rebuild the same
 * geometry from identical constants and walk the filtered module list in the same order, so a
 * click maps to the rectangle that was drawn. Every toggle or CPS change writes straight into
 * ModConfig.INSTANCE and saves it at once. The screen draws no background and reports false from
 * method_25421.
 */
package callevex.taigrysutils.client;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_7172;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class SettingsScreen extends class_437 {

    // ─── Categorie ───────────────────────────────────────────────────────────
    private static final String[] CATEGORIES = {"HUD", "World Info", "Visuals", "Combat", "Auto Clicker"};

    // ─── Module definition ───────────────────────────────────────────────────
    @Environment(EnvType.CLIENT)
    private static class Module {
        String name;
        String category;
        Supplier<Boolean> getter;
        Runnable toggle;

        Module(String name, String category, Supplier<Boolean> getter, Runnable toggle) {
            this.name     = name;
            this.category = category;
            this.getter   = getter;
            this.toggle   = toggle;
        }
    }

    // ─── Lista moduli ────────────────────────────────────────────────────────
    private final List<Module> modules = List.of(
            // HUD
            new Module("Coordinates", "HUD",
                    () -> ModConfig.INSTANCE.coordsVisible,
                    () -> { ModConfig.INSTANCE.coordsVisible = !ModConfig.INSTANCE.coordsVisible; ModConfig.save(ModConfig.INSTANCE); }),
            new Module("FPS Display", "HUD",
                    () -> ModConfig.INSTANCE.fpsVisible,
                    () -> { ModConfig.INSTANCE.fpsVisible = !ModConfig.INSTANCE.fpsVisible; ModConfig.save(ModConfig.INSTANCE); }),
            new Module("Fall Distance", "HUD",
                    () -> ModConfig.INSTANCE.fallDamageVisible,
                    () -> { ModConfig.INSTANCE.fallDamageVisible = !ModConfig.INSTANCE.fallDamageVisible; ModConfig.save(ModConfig.INSTANCE); }),
            new Module("Facing Direction", "HUD",
                    () -> ModConfig.INSTANCE.facingVisible,
                    () -> { ModConfig.INSTANCE.facingVisible = !ModConfig.INSTANCE.facingVisible; ModConfig.save(ModConfig.INSTANCE); }),
            new Module("TPS Display", "HUD",
                    () -> ModConfig.INSTANCE.tpsVisible,
                    () -> { ModConfig.INSTANCE.tpsVisible = !ModConfig.INSTANCE.tpsVisible; ModConfig.save(ModConfig.INSTANCE); }),

            // World Info
            new Module("Time Display", "World Info",
                    () -> ModConfig.INSTANCE.currentTimeVisible,
                    () -> { ModConfig.INSTANCE.currentTimeVisible = !ModConfig.INSTANCE.currentTimeVisible; ModConfig.save(ModConfig.INSTANCE); }),
            new Module("Biome Display", "World Info",
                    () -> ModConfig.INSTANCE.currentBiomeVisible,
                    () -> { ModConfig.INSTANCE.currentBiomeVisible = !ModConfig.INSTANCE.currentBiomeVisible; ModConfig.save(ModConfig.INSTANCE); }),

            // Visuals
            new Module("Fullbright", "Visuals",
                    () -> ModConfig.INSTANCE.fullbright,
                    () -> {
                        // The flag is flipped first and the branch below tests its new value, so
                        // true means fullbright is being switched on.
                        ModConfig.INSTANCE.fullbright = !ModConfig.INSTANCE.fullbright;
                        var mc = class_310.method_1551();
                        try {
                            Field valueField = class_7172.class.getDeclaredField("field_37868");
                            valueField.setAccessible(true);
                            if (ModConfig.INSTANCE.fullbright) {
                                // The current value is stored in originalGamma before 16.0 is
                                // written, so the off branch can put it back; switching off
                                // without a prior switch-on restores whatever originalGamma
                                // already held.
                                ModConfig.INSTANCE.originalGamma = (Double) valueField.get(mc.field_1690.method_42473());
                                valueField.set(mc.field_1690.method_42473(), 16.0);
                            } else {
                                valueField.set(mc.field_1690.method_42473(), ModConfig.INSTANCE.originalGamma);
                            }
                        } catch (Exception e) {
                            // If reflection fails, gamma did not change, so the flag is flipped back.
                            ModConfig.INSTANCE.fullbright = !ModConfig.INSTANCE.fullbright;
                            e.printStackTrace();
                        }
                        // Saving runs on both paths, so after a reflection failure the reverted
                        // flag is what gets persisted.
                        ModConfig.save(ModConfig.INSTANCE);
                    }),
            new Module("Glow Alert", "Visuals",
                    () -> ModConfig.INSTANCE.glowAlert,
                    () -> { ModConfig.INSTANCE.glowAlert = !ModConfig.INSTANCE.glowAlert; ModConfig.save(ModConfig.INSTANCE); }),

            // Combat
            new Module("Enemy Research", "Combat",
                    () -> ModConfig.INSTANCE.enemyResearchVisible,
                    () -> { ModConfig.INSTANCE.enemyResearchVisible = !ModConfig.INSTANCE.enemyResearchVisible; ModConfig.save(ModConfig.INSTANCE); }),

            // Auto Clicker
            new Module("Left Click", "Auto Clicker",
                    () -> ModConfig.INSTANCE.autoClickerLeft,
                    () -> { ModConfig.INSTANCE.autoClickerLeft = !ModConfig.INSTANCE.autoClickerLeft; ModConfig.save(ModConfig.INSTANCE); }),
            new Module("Right Click", "Auto Clicker",
                    () -> ModConfig.INSTANCE.autoClickerRight,
                    () -> { ModConfig.INSTANCE.autoClickerRight = !ModConfig.INSTANCE.autoClickerRight; ModConfig.save(ModConfig.INSTANCE); }),
            new Module("Randomize", "Auto Clicker",
                    () -> ModConfig.INSTANCE.autoClickerRandomize,
                    () -> { ModConfig.INSTANCE.autoClickerRandomize = !ModConfig.INSTANCE.autoClickerRandomize; ModConfig.save(ModConfig.INSTANCE); }),
            new Module("Only Holding", "Auto Clicker",
                    () -> ModConfig.INSTANCE.autoClickerOnlyHolding,
                    () -> { ModConfig.INSTANCE.autoClickerOnlyHolding = !ModConfig.INSTANCE.autoClickerOnlyHolding; ModConfig.save(ModConfig.INSTANCE); })
    );

    // Categoria selezionata
    private int selectedCategory = 0;

    protected SettingsScreen(class_2561 title) {
        super(title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // no background drawn
    }

    public boolean method_25421() {
        // keep the game running while open
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The 320 by 200 panel is centred: with a width of 854, x = (854 - 320) / 2 = 267. These
        // same numbers are repeated in method_25402 and must be changed together there, or clicks
        // stop lining up with the drawn buttons.
        int panelW = 320;
        int panelH = 200;
        int x = (this.field_22789 - panelW) / 2;
        int y = (this.field_22790 - panelH) / 2;

        int leftW = 80;
        int contentY = y + 16;

        // Sfondo principale
        context.method_25294(x, y, x + panelW, y + panelH, 0xCC0D0D1A);

        // Bordo superiore
        context.method_25294(x, y, x + panelW, y + 14, 0xAA1A1A88);
        context.method_25303(this.field_22793, "Callevex Utils", x + 6, y + 3, 0xFFFFFF);

        // ─── Lista categorie ─────────────────────────────────────────────────
        for (int i = 0; i < CATEGORIES.length; i++) {
            // Sidebar rows step 16 pixels while the highlight is 14 tall, leaving a 2 pixel gap
            // between entries.
            int catY = contentY + i * 16;
            boolean selected = selectedCategory == i;

            if (selected) {
                context.method_25294(x, catY, x + leftW, catY + 14, 0x882244AA);
            }

            context.method_25303(this.field_22793, CATEGORIES[i], x + 6, catY + 3,
                    selected ? 0xFFFFFF : 0xAAAAAA);
        }

        // ─── Moduli categoria selezionata ────────────────────────────────────
        int btnW = 108;
        int btnH = 20;
        int btnPad = 6;
        int startX = x + leftW + btnPad;
        int startY = contentY + 4;
        int cols = 2;

        // visibleIndex counts only modules in the selected category, so grid slots come from the
        // filtered order. For "Auto Clicker": Left Click is col 0 row 0, Right Click col 1 row 0
        // at startX + 114, Randomize col 0 row 1 at startY + 26, Only Holding col 1 row 1.
        int visibleIndex = 0;
        for (int i = 0; i < modules.size(); i++) {
            Module mod = modules.get(i);
            if (!mod.category.equals(CATEGORIES[selectedCategory])) continue;

            // Read on every frame, so the button colour follows the config even when a flag
            // changes elsewhere.
            boolean enabled = mod.getter.get();
            int col = visibleIndex % cols;
            int row = visibleIndex / cols;
            int bx = startX + col * (btnW + btnPad);
            int by = startY + row * (btnH + btnPad);
            visibleIndex++;

            // Sfondo bottone
            context.method_25294(bx, by, bx + btnW, by + btnH, 0xCC111122);

            // Bordo
            int borderColor = enabled ? 0xFF2255DD : 0xFF333344;
            // The border is four 1 pixel rectangles (top, bottom, left, right) drawn over the
            // filled background.
            context.method_25294(bx,          by,          bx + btnW,   by + 1,    borderColor);
            context.method_25294(bx,          by + btnH-1, bx + btnW,   by + btnH, borderColor);
            context.method_25294(bx,          by,          bx + 1,      by + btnH, borderColor);
            context.method_25294(bx + btnW-1, by,          bx + btnW,   by + btnH, borderColor);

            int textColor = enabled ? 0xFF4488FF : 0xFF888888;
            context.method_25303(this.field_22793, mod.name, bx + 6, by + 6, textColor);
        }

        // ─── Controllo CPS se AutoClicker ────────────────────────────────────
        if (CATEGORIES[selectedCategory].equals("Auto Clicker")) {
            // Placed below two button rows: startY + 2 * 26 + 10 = startY + 62, which clears the
            // four Auto Clicker modules laid out two per row.
            int cpY = startY + 2 * (btnH + btnPad) + 10;
            String cpsText = "CPS: " + ModConfig.INSTANCE.autoClickerCps;
            int textWidth = this.field_22793.method_1727(cpsText);
            // Middle of the right-hand area: x + 80 + 240 / 2 = x + 200.
            int centerX = x + leftW + (panelW - leftW) / 2;
            int btnSize = 16;

            // [-]
            int minusBx = centerX - 50;
            context.method_25294(minusBx, cpY - 3, minusBx + btnSize, cpY + btnSize - 3, 0xCC111122);
            context.method_25294(minusBx, cpY - 3, minusBx + btnSize, cpY - 2, 0xFF333344);
            context.method_25294(minusBx, cpY + btnSize - 4, minusBx + btnSize, cpY + btnSize - 3, 0xFF333344);
            context.method_25294(minusBx, cpY - 3, minusBx + 1, cpY + btnSize - 3, 0xFF333344);
            context.method_25294(minusBx + btnSize - 1, cpY - 3, minusBx + btnSize, cpY + btnSize - 3, 0xFF333344);
            context.method_25303(this.field_22793, "-", minusBx + 5, cpY + 2, 0xFFFFFF);

            // CPS text
            context.method_25303(this.field_22793, cpsText, centerX - textWidth / 2, cpY + 2, 0xFFFFFF);

            // [+]
            int plusBx = centerX + 34;
            context.method_25294(plusBx, cpY - 3, plusBx + btnSize, cpY + btnSize - 3, 0xCC111122);
            context.method_25294(plusBx, cpY - 3, plusBx + btnSize, cpY - 2, 0xFF333344);
            context.method_25294(plusBx, cpY + btnSize - 4, plusBx + btnSize, cpY + btnSize - 3, 0xFF333344);
            context.method_25294(plusBx, cpY - 3, plusBx + 1, cpY + btnSize - 3, 0xFF333344);
            context.method_25294(plusBx + btnSize - 1, cpY - 3, plusBx + btnSize, cpY + btnSize - 3, 0xFF333344);
            context.method_25303(this.field_22793, "+", plusBx + 4, cpY + 2, 0xFFFFFF);
        }

        // Disegna i widget di default
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // H passes null to field_22787.method_1507 and consumes the key; any other key goes to the
        // superclass.
        if (keyCode == GLFW.GLFW_KEY_H) {
            this.field_22787.method_1507(null);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Same layout numbers as method_25394; they must match it value for value for hit tests to
        // line up.
        int panelW = 320;
        int panelH = 200;
        int x = (this.field_22789 - panelW) / 2;
        int y = (this.field_22790 - panelH) / 2;
        int leftW = 80;
        int contentY = y + 16;
        int btnW = 108;
        int btnH = 20;
        int btnPad = 6;
        int startX = x + leftW + btnPad;
        int startY = contentY + 4;
        int cols = 2;

        // Sidebar categorie
        for (int i = 0; i < CATEGORIES.length; i++) {
            int catY = contentY + i * 16;
            // Bounds are inclusive on both edges; with 14 pixel rows stepped every 16,
            // neighbouring entries never overlap. The sidebar is tested first and returns, so a
            // sidebar click never reaches the module buttons.
            if (mouseX >= x && mouseX <= x + leftW && mouseY >= catY && mouseY <= catY + 14) {
                selectedCategory = i;
                // The same sound is played here with 1.5f and with 1.1f for module buttons, so the
                // two kinds of click differ only by that argument.
                this.field_22787.method_1483().method_4873(
                        class_1109.method_47978(class_3417.field_15015, 1.5f));
                return true;
            }
        }

        // Bottoni moduli
        int visibleIndex = 0;
        // Replays the render filter and visibleIndex counting, so the nth visible module is tested
        // against the same rectangle it was drawn in.
        for (int i = 0; i < modules.size(); i++) {
            Module mod = modules.get(i);
            if (!mod.category.equals(CATEGORIES[selectedCategory])) continue;

            int col = visibleIndex % cols;
            int row = visibleIndex / cols;
            int bx = startX + col * (btnW + btnPad);
            int by = startY + row * (btnH + btnPad);
            visibleIndex++;

            if (mouseX >= bx && mouseX <= bx + btnW && mouseY >= by && mouseY <= by + btnH) {
                // The toggle saves the config itself, so only the sound is played here.
                mod.toggle.run();
                this.field_22787.method_1483().method_4873(
                        class_1109.method_47978(class_3417.field_15015, 1.1f));
                return true;
            }
        }

        // CPS +/- se AutoClicker
        if (CATEGORIES[selectedCategory].equals("Auto Clicker")) {
            // CPS boxes respond only while "Auto Clicker" is selected, matching when they are
            // drawn.
            int cpY = startY + 2 * (btnH + btnPad) + 10;
            int centerX = x + leftW + (panelW - leftW) / 2;
            int btnSize = 16;

            // [-]
            int minusBx = centerX - 50;
            if (mouseX >= minusBx && mouseX <= minusBx + btnSize && mouseY >= cpY - 3 && mouseY <= cpY + btnSize - 3) {
                // CPS is held to 1..20: minus at 1 leaves it at 1, plus at 20 leaves it at 20, yet
                // the click still saves and is consumed.
                if (ModConfig.INSTANCE.autoClickerCps > 1) ModConfig.INSTANCE.autoClickerCps--;
                ModConfig.save(ModConfig.INSTANCE);
                return true;
            }

            // [+]
            int plusBx = centerX + 34;
            if (mouseX >= plusBx && mouseX <= plusBx + btnSize && mouseY >= cpY - 3 && mouseY <= cpY + btnSize - 3) {
                if (ModConfig.INSTANCE.autoClickerCps < 20) ModConfig.INSTANCE.autoClickerCps++;
                ModConfig.save(ModConfig.INSTANCE);
                return true;
            }
        }

        // Clicks outside the sidebar, buttons and CPS boxes go to the superclass.
        return super.method_25402(mouseX, mouseY, button);
    }

}
