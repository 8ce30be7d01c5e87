/*
 * Holds every setting as a public field and stores the whole object as pretty-printed JSON through
 * Gson. The shared INSTANCE is what the other classes read each time they act. load() builds a new
 * object from the file and save() writes one out, so a change made to INSTANCE lasts past the
 * session only once it is saved.
 */
package callevex.taigrysutils.client;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, kept in config/callevex-utils.json. Every module starts off.
 */
@Environment(EnvType.CLIENT)
public class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Holds the defaults until the entrypoint replaces it with load().
    public static ModConfig INSTANCE = new ModConfig();

    public boolean coordsVisible;
    public boolean fpsVisible;
    public boolean fallDamageVisible;
    public boolean facingVisible;
    public boolean tpsVisible;
    public boolean currentTimeVisible;
    public boolean currentBiomeVisible;
    public boolean fullbright;
    public boolean glowAlert;
    public boolean enemyResearchVisible;
    public boolean autoClickerLeft;
    public boolean autoClickerRight;
    public boolean autoClickerRandomize;
    public boolean autoClickerOnlyHolding;
    /**
     * Gson builds the object through the no-argument constructor, so a key missing from the file
     * keeps the value set here. The test's file with only two keys still gives 10 cps.
     */
    public int autoClickerCps = 10;
    // The game's default brightness.
    public double originalGamma = 0.5;

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("callevex-utils.json");
    }

    static ModConfig load() {
        // A missing, unreadable or empty file gives the defaults.
        try (Reader reader = Files.newBufferedReader(file())) {
            ModConfig config = GSON.fromJson(reader, ModConfig.class);
            return config != null ? config : new ModConfig();
        } catch (Exception e) {
            return new ModConfig();
        }
    }

    static void save(ModConfig config) {
        try {
            // The folder is created first so that the first save works where no config folder
            // exists yet; writeString then replaces the whole file.
            Files.createDirectories(file().getParent());
            Files.writeString(file(), GSON.toJson(config));
        } catch (Exception e) {
            // A failed write is only printed. INSTANCE keeps the new values, but the file keeps
            // the old ones.
            e.printStackTrace();
        }
    }
}
