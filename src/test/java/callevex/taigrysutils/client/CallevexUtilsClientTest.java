/*
 * Runs the mod end to end inside the stub game. start() writes a config file, loads the mod
 * through Main.loadMods() and puts the client's player into a world. Each test then presses keys,
 * runs ticks and clicks labels found in the drawn panel, and checks the HUD text, the saved file
 * and the queued key presses. The tests share one client, one world, the file on disk and
 * ModConfig.INSTANCE. So the first test must run first to see the file from start(), and most
 * later tests begin by replacing INSTANCE with defaults.
 */
package callevex.taigrysutils.client;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;

/** The mod as the stand-in game loads it, with a player in a world. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CallevexUtilsClientTest {
    /**
     * A relative path, so it is the same file that the stub FabricLoader resolves under the
     * working directory.
     */
    static final Path CONFIG = Path.of("config/callevex-utils.json");
    static final class_310 client = class_310.method_1551();

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{\"fpsVisible\": true, \"fullbright\": true}");
        // This must follow the file write: the first test expects fullbright already on from this
        // file after loading.
        Main.loadMods();
        client.field_1724 = new class_746();
        client.field_1687 = new class_638();
        // The client's own player is also in the world's list, so the nearest-enemy row must skip
        // it to report none.
        client.field_1687.players.add(client.field_1724);
    }

    @BeforeEach
    void closeTheScreen() {
        // Some tests leave the panel open, and with a screen open Main.key sends keys to the
        // screen instead of the bindings, so every test starts with none.
        client.method_1507(null);
    }

    static List<String> hudLines() {
        // Renders one new HUD frame against the live config and returns its texts in row order.
        return Main.hud().drawn.stream().map(class_332.Drawn::text).toList();
    }

    static void openPanel() {
        client.method_1507(new SettingsScreen(class_2561.method_43470("Callevex Utils")));
    }

    /** Clicks where the open panel draws this label. */
    static void click(String label) {
        // Clicks the top-left point of the first drawn text equal to the label. orElseThrow fails
        // the test when the open panel does not draw it.
        class_332.Drawn text = Main.panel(client).drawn.stream().filter(drawn -> drawn.text().equals(label)).findFirst().orElseThrow();
        client.field_1755.method_25402(text.x(), text.y(), 0);
    }

    static int attacksIn(int ticks) throws Exception {
        Main.attacks = 0;
        for (int i = 0; i < ticks; i++) Main.tick(client);
        int attacks = Main.attacks;
        while (client.field_1690.field_1886.method_1436()) attacks++;
        return attacks;
    }

    @Test
    @Order(1)
    void startLoadsTheSavedConfigAndRegistersItsListeners() throws Exception {
        assertTrue(ModConfig.INSTANCE.fullbright);
        client.currentFps = 42;
        // The file turned on only the FPS module, so the HUD has exactly one row.
        assertEquals(List.of("FPS: 42"), hudLines());
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_634(), null, client);
        // Joining a world is what applies fullbright here, raising gamma to 16.0.
        assertEquals(16.0, client.field_1690.method_42473().method_41753());
        Main.key(client, GLFW.GLFW_KEY_H);
        Main.tick(client);
        // H goes to the key binding because no screen is open, and the screen opens when that tick
        // ends.
        assertInstanceOf(SettingsScreen.class, client.field_1755);
    }

    @Test
    void hOpensThePanelWhereAClickFlipsAModuleAndSavesItAndHClosesIt() throws Exception {
        ModConfig.INSTANCE = new ModConfig();
        Main.key(client, GLFW.GLFW_KEY_H);
        Main.tick(client);
        click("Combat");
        click("Enemy Research");
        // load() reads the file again, so this shows the click was saved, not only set on
        // INSTANCE.
        assertTrue(ModConfig.load().enemyResearchVisible);
        // With the panel open, H goes to the screen, and the screen closes itself.
        Main.key(client, GLFW.GLFW_KEY_H);
        assertNull(client.field_1755);
    }

    @Test
    void cpsStaysWithin1And20AndABrokenConfigFileGivesTheDefaults() throws Exception {
        openPanel();
        click("Auto Clicker");
        // More presses than the range needs show that the value stops at 1 and at 20. The upper
        // limit is checked in the saved file, not in INSTANCE.
        for (int i = 0; i < 12; i++) click("-");
        assertEquals(1, ModConfig.INSTANCE.autoClickerCps);
        for (int i = 0; i < 22; i++) click("+");
        assertEquals(20, ModConfig.load().autoClickerCps);
        Files.writeString(CONFIG, "{\"autoClickerCps\": 20,");
        assertEquals(10, ModConfig.load().autoClickerCps);
    }

    @Test
    void fullbrightKeepsTheGammaItReplacesAndRestoresIt() throws Exception {
        ModConfig.INSTANCE = new ModConfig();
        class_7172<Double> gamma = client.field_1690.method_42473();
        Field value = class_7172.class.getDeclaredField("field_37868");
        value.setAccessible(true);
        // The stub option has no setter, so reflection sets a value other than the 0.5 default,
        // which makes the restore visible.
        value.set(gamma, 0.7);
        openPanel();
        click("Visuals");
        click("Fullbright");
        assertEquals(16.0, gamma.method_41753());
        click("Fullbright");
        // Turning fullbright off puts back the 0.7 it replaced, not the default.
        assertEquals(0.7, gamma.method_41753());
    }

    @Test
    void hudDrawsTheLinesOfTheModulesOnInTheLiveConfig() {
        ModConfig.INSTANCE = new ModConfig();
        ModConfig.INSTANCE.coordsVisible = ModConfig.INSTANCE.glowAlert = ModConfig.INSTANCE.enemyResearchVisible = true;
        // The other coordinates stay 0, and no other player exists yet, so the first frame has the
        // XYZ row and "none nearby".
        client.field_1724.x = 1.5;
        assertEquals(List.of("XYZ: 1.5 / 0.0 / 0.0", "Enemy: none nearby"), hudLines());
        client.field_1724.glowing = true;
        class_742 other = new class_742();
        other.x = 4.5;
        client.field_1687.players.add(other);
        // Glowing now adds a row between XYZ and Enemy, which pushes Enemy to index 2. The
        // distance is 4.5 - 1.5 = 3.0 m.
        assertEquals("Enemy: Player (3.0 m)", hudLines().get(2));
        assertTrue(hudLines().get(1).startsWith("Glowing"));
    }

    @Test
    void hudFacingAndTimeTakeTheNearestDirectionAndA24HourClock() {
        ModConfig.INSTANCE = new ModConfig();
        ModConfig.INSTANCE.facingVisible = ModConfig.INSTANCE.currentTimeVisible = true;
        // Each yaw pairs with the time at the same index. For example, yaw -136 rounds -1.51 to
        // -2, which floorMod makes 2 (North), and time 17999 + 6000 - 24000 = 5999 ticks past
        // midnight...
        float[] yaws = {44, 46, -46, -136, 359};
        long[] times = {18000, 23999, 30000, 17999, 0};
        String[] lines = {"South 00:00", "West 05:59", "East 12:00", "North 23:59", "South 06:00"};
        for (int i = 0; i < yaws.length; i++) {
            client.field_1724.yaw = yaws[i];
            client.field_1687.timeOfDay = times[i];
            String[] line = lines[i].split(" ");
            assertEquals(List.of("Facing: " + line[0], "Time: " + line[1]), hudLines());
        }
    }

    @Test
    void autoClickerLeftAt20CpsAttacksOnceATickWhileAllowed() throws Exception {
        ModConfig.INSTANCE = new ModConfig();
        ModConfig.INSTANCE.autoClickerLeft = true;
        ModConfig.INSTANCE.autoClickerCps = 20;
        // 20 ticks of 50 ms make about a second, so 20 cps gives about 20 presses. The window
        // allows one either way for timing.
        int attacks = attacksIn(20);
        assertTrue(attacks >= 19 && attacks <= 21, attacks + " attacks");
        assertEquals(0, Main.uses);
        // Only Holding: none while the key is not held; with a screen open, none.
        ModConfig.INSTANCE.autoClickerOnlyHolding = true;
        // With Only Holding set and the attack key not held, nothing is pressed.
        assertEquals(0, attacksIn(5));
        client.field_1690.field_1886.setPressed(true);
        assertTrue(attacksIn(5) > 0);
        openPanel();
        // With the panel open, the clicker stays idle even though the key is held.
        assertEquals(0, attacksIn(5));
    }

    @Test
    void worldTimePacketsGiveTheTps() throws Exception {
        class_634 handler = new class_634();
        handler.method_11079(new class_2761(0));
        assertEquals(0, TpsCounter.getTPS(), 0.01);
        Thread.sleep(1500);
        handler.method_11079(new class_2761(20));
        // 20 ticks of world time over about 1.5 s is about 13.3 a second.
        assertEquals(13.3, TpsCounter.getTPS(), 0.2);
        Thread.sleep(500);
        handler.method_11079(new class_2761(30));
        // 10 ticks over 0.5 s is 20 a second, and the assertion expects exactly 20.
        assertEquals(20, TpsCounter.getTPS());
    }
}
