package unnamed;

import java.io.File;

/**
 * Tells mods that a player's data file was read or written, so they can load or save their own
 * files for the player next to it.
 */
public class PlayerFileUtils {
    /** Posted when a player's file is written or read; uuid names the player's files in dir. */
    public static class PlayerFileEvent {
        public final PlayerEntity2 player;
        public final File playerDirectory;
        /**
         * The player's files in the directory are named after this value.
         */
        public final String playerUUID;
        /**
         * True after a write, false after a read.
         */
        public final boolean saving;

        public PlayerFileEvent(PlayerEntity2 player, File playerDirectory, String playerUUID, boolean saving) {
            this.player = player;
            this.playerDirectory = playerDirectory;
            this.playerUUID = playerUUID;
            this.saving = saving;
        }

        /** The player's file of the given suffix in the player directory. */
        public File getPlayerFile(String suffix) {
            // For example, the suffix "dat" gives <playerUUID>.dat inside playerDirectory.
            return new File(this.playerDirectory, this.playerUUID + "." + suffix);
        }
    }

    /** After the player's data was read. */
    public static void postPlayerLoaded(PlayerEntity2 player, File dir, String uuid) {
        // Posted only after the player's own data has been read, so handlers can load their own
        // data on top of it.
        EventBus2.bus.post(new PlayerFileEvent(player, dir, uuid, false));
    }

    /** After the player's data was written. */
    public static void postPlayerSaved(PlayerEntity2 player, File dir, String uuid) {
        // Posted after the write, next to the player's own file.
        EventBus2.bus.post(new PlayerFileEvent(player, dir, uuid, true));
    }
}
