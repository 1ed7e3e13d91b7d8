package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Where the players' stored chests live: one file per player UUID in the chests folder, binary
 * (.dat) or text (.json), the name-to-UUID mapping, and the data of the players loaded now.
 */
public class ChestRegistry {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final ChestRegistry instance = new ChestRegistry();

    private final Map<String, String> uuidsByName = new HashMap<>();
    /**
     * Keyed by the UUID string. This class only adds entries and never removes them.
     */
    private final Map<String, PlayerData2> loaded = new HashMap<>();

    /** Remembers which UUID the player name stands for, so loadByName finds its file. */
    public synchronized void register(String playerName, String uuid) {
        this.uuidsByName.put(playerName, uuid);
    }

    /** Keeps the loaded data of the player with this UUID. */
    public synchronized void add(String uuid, PlayerData2 data) {
        this.loaded.put(uuid, data);
    }

    /** The folder of the chest files, made when missing. */
    public File getDir() {
        File dir = new File(ModConstants.baseDir, "chests");
        // This runs on every load, so the folder exists before any file in it is checked.
        dir.mkdirs();
        return dir;
    }

    /** The stored data of the UUID: the binary file first, then the text one; empty when there is none. */
    public DataComponent load(String uuid) {
        File dir = this.getDir();
        File binary = new File(dir, uuid + ".dat");
        File text = new File(dir, uuid + ".json");
        try {
            // When both files exist, the binary one wins and the text file is never read.
            if (binary.exists()) {
                try (InputStream stream = new FileInputStream(binary)) {
                    return CompressedStreamTools.readCompressed(stream);
                }
            }
            if (text.exists()) {
                NbtTag tag = NbtParser.parse(new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8));
                // Text that parses to anything other than a compound falls through to the empty
                // result.
                if (tag instanceof DataComponent) {
                    return (DataComponent) tag;
                }
            }
        } catch (Exception ex) {
            // Read and parse errors are logged, then the empty compound is returned, so this
            // method never returns null.
            LOGGER.error("Could not read the chests of " + uuid, ex);
        }
        return new DataComponent();
    }

    /** The stored data of the player name, through its registered UUID; empty when unknown. */
    public DataComponent loadByName(String playerName) {
        String uuid;
        // Only the map lookup holds the lock. The file is read outside it.
        synchronized (this) {
            uuid = this.uuidsByName.get(playerName);
        }
        return uuid == null ? new DataComponent() : this.load(uuid);
    }

    /** The stored chests of the player, or null while the player's data is not loaded. */
    public synchronized ChestTile getChest(PlayerEntity2 player, int variant) {
        // The key is the UUID string, the same key that add stores under.
        PlayerData2 data = this.loaded.get(player.getUUID().toString());
        return data == null ? null : data.itemGivers;
    }
}
