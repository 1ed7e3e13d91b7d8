/*
 * Manages one world folder on disk. The constructor creates the world and data folders, creates
 * playerdata only when asked, and writes the session lock that checkIntegrity later verifies.
 * Level data is read from level.dat with level.dat_old as fallback, while write and remove save
 * through level.dat_new and a rename rotation. Player data is one compressed file per UUID in
 * playerdata, written via a .tmp file. FML hooks see each level load and save.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stores a world's level data, player data and session lock on disk.
 */
public class WorldSaveHandler implements Resolver, StorageFolder {

    public static Logger LOGGER = LogManager.getLogger();
    public File saveDir;
    public File playerDataDir;
    public File dataDir;
    /**
     * Written to session.lock on construction; checkIntegrity compares the file against this
     * value, so a later handler on the same folder overwrites it and this one then fails the
     * check.
     */
    public long sessionId = PortalManager.now();
    public String worldName;

    public WorldSaveHandler(File saveFolder, String worldName, boolean storePlayerData) {
        this.saveDir = new File(saveFolder, worldName);
        this.saveDir.mkdirs();

        // The playerdata path is always set, but the folder is created only when storePlayerData
        // is true; getNames expects it to exist.
        playerDataDir = new File(saveDir, "playerdata");
        dataDir = new File(saveDir, "data");
        dataDir.mkdirs();

        this.worldName = worldName;

        if (storePlayerData) playerDataDir.mkdirs();
        writeSessionLock();
    }

    public void writeSessionLock() {
        try {
            File file = new File(this.saveDir, "session.lock");
            // FileOutputStream truncates the lock file, which then holds just the 8-byte
            // big-endian sessionId.
            DataOutputStream stream = new DataOutputStream(new FileOutputStream(file));

            try {
                stream.writeLong(this.sessionId);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure here is fatal: it becomes an unchecked RuntimeException after the
            // stack trace is printed.
            throw new RuntimeException("Failed to check session lock, aborting");
        }
    }

    @Override
    public File getDirectory() {
        return this.saveDir;
    }

    @Override
    public void checkIntegrity() throws WorldException {
        try {
            File file = new File(this.saveDir, "session.lock");
            DataInputStream stream = new DataInputStream(new FileInputStream(file));

            try {
                // Only the first 8 bytes are compared; a shorter file throws EOFException, which
                // the catch below turns into the same SessionLockException.
                if (stream.readLong() != this.sessionId) {
                    throw new SessionLockException("The save is being accessed from another location, aborting");
                }
            } finally {
                stream.close();
            }

        } catch (IOException e) {
            throw new SessionLockException("Failed to check session lock, aborting");
        }
    }

    @Override
    public ChunkLoader2 createReader(Dimension dimension) {
        throw new RuntimeException("Old Chunk Storage is no longer supported.");
    }

    @Override
    public Context getRoot() {
        File levelFile = new File(this.saveDir, "level.dat");
        Context info = null;
        DataComponent nbt, data;

        // Reads level.dat first; FML's load hook sees the full root tag, while Context gets only
        // its Data compound.
        if (levelFile.exists()) {
            try {
                nbt = CompressedStreamTools.readCompressed(new FileInputStream(levelFile));
                data = nbt.getCompoundTag("Data");
                info = new Context(data);
                cpw.mods.fml.common.FMLCommonHandler.instance().handleWorldDataLoad(this, info, nbt);
                return info;
            } catch (cpw.mods.fml.common.StartupQuery.AbortedException aborted) {
                // An FML startup abort is rethrown rather than swallowed, so it never falls
                // through to the backup file.
                throw aborted;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Reached whenever level.dat is missing or failed to load; FML is asked to confirm using
        // the backup before level.dat_old is tried.
        cpw.mods.fml.common.FMLCommonHandler.instance().confirmBackupLevelDatUse(this);
        levelFile = new File(this.saveDir, "level.dat_old");

        if (levelFile.exists()) {
            try {
                nbt = CompressedStreamTools.readCompressed(new FileInputStream(levelFile));
                data = nbt.getCompoundTag("Data");
                info = new Context(data);
                cpw.mods.fml.common.FMLCommonHandler.instance().handleWorldDataLoad(this, info, nbt);
                return info;
            } catch (cpw.mods.fml.common.StartupQuery.AbortedException aborted) {
                throw aborted;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public void write(Context info, DataComponent tag) {
        // The fresh root is passed to FML's save hook before it is written, so anything the hook
        // adds is saved too.
        DataComponent data = info.writeData(tag);
        DataComponent root = new DataComponent();
        root.setTag("Data", data);

        cpw.mods.fml.common.FMLCommonHandler.instance().handleWorldDataSave(this, info, root);

        try {
            File newFile = new File(this.saveDir, "level.dat_new");
            File oldFile = new File(this.saveDir, "level.dat_old");
            File levelFile = new File(this.saveDir, "level.dat");
            // With level.dat holding A and new data B, the steps end with level.dat = B,
            // level.dat_old = A and no level.dat_new. If this write throws, no file is moved and
            // the error is only printed.
            CompressedStreamTools.writeCompressed(root, new FileOutputStream(newFile));

            if (oldFile.exists()) {
                oldFile.delete();
            }

            levelFile.renameTo(oldFile);

            // Clears level.dat when the rename above failed, so the next rename is not blocked by
            // an existing target.
            if (levelFile.exists()) {
                levelFile.delete();
            }

            newFile.renameTo(levelFile);

            // If that rename failed too, the new data is discarded here, and getRoot falls back to
            // level.dat_old when level.dat is absent.
            if (newFile.exists()) {
                newFile.delete();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void remove(Context info) {
        // Same save and rotation as write, but the Data compound comes from info.toData() without
        // a player tag.
        DataComponent data = info.toData();
        DataComponent root = new DataComponent();
        root.setTag("Data", data);

        cpw.mods.fml.common.FMLCommonHandler.instance().handleWorldDataSave(this, info, root);

        try {
            File newFile = new File(this.saveDir, "level.dat_new");
            File oldFile = new File(this.saveDir, "level.dat_old");
            File levelFile = new File(this.saveDir, "level.dat");
            CompressedStreamTools.writeCompressed(root, new FileOutputStream(newFile));

            if (oldFile.exists()) {
                oldFile.delete();
            }

            levelFile.renameTo(oldFile);

            if (levelFile.exists()) {
                levelFile.delete();
            }

            newFile.renameTo(levelFile);

            if (newFile.exists()) {
                newFile.delete();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void bind(PlayerEntity2 player) {
        try {
            DataComponent nbttagcompound = new DataComponent();
            player.writeToNBT(nbttagcompound);
            // Files are named after the player's UUID as <uuid>.dat and written first as
            // <uuid>.dat.tmp.
            File tmpFile = new File(this.playerDataDir, player.getUniqueID().toString() + ".dat.tmp");
            File playerFile = new File(this.playerDataDir, player.getUniqueID().toString() + ".dat");
            CompressedStreamTools.writeCompressed(nbttagcompound, new FileOutputStream(tmpFile));

            if (playerFile.exists()) {
                // The old tmpFile is deleted before the rename, so a failure between the two steps
                // leaves only the .tmp tmpFile.
                playerFile.delete();
            }

            tmpFile.renameTo(playerFile);
            // Runs only when every earlier step succeeded, after the new file is in place.
            PlayerFileUtils.postPlayerSaved(player, this.playerDataDir, player.getUniqueID().toString());
        } catch (Exception exception) {
            LOGGER.warn("Failed to save player data for " + player.getName());
        }
    }

    @Override
    public DataComponent resolve(PlayerEntity2 player) {
        DataComponent nbttagcompound = null;

        try {
            File playerFile = new File(this.playerDataDir, player.getUniqueID().toString() + ".dat");

            // A missing file, or a directory of that name, leaves the tag null without a warning.
            if (playerFile.exists() && playerFile.isFile()) {
                nbttagcompound = CompressedStreamTools.readCompressed(new FileInputStream(playerFile));
            }
        } catch (Exception exception) {
            LOGGER.warn("Failed to load player data for " + player.getName());
        }

        if (nbttagcompound != null) {
            player.readFromNBT(nbttagcompound);
        }

        // Called even when no data was found or loading failed, so listeners run on every resolve.
        PlayerFileUtils.postPlayerLoaded(player, this.playerDataDir, player.getUniqueID().toString());
        return nbttagcompound;
    }

    /**
     * Reads the same file as resolve but neither applies it to the player nor calls
     * postPlayerLoaded; returns null when the file is absent, not a regular file, or unreadable.
     */
    public DataComponent readPlayerData(EntityPlayerMP player) {
        try {
            File playerFile = new File(this.playerDataDir, player.getUniqueID().toString() + ".dat");
            return !playerFile.exists() || !playerFile.isFile() ? null : CompressedStreamTools.readCompressed(new FileInputStream(playerFile));
        } catch (Exception exception) {
            LOGGER.warn("Failed to load player data for " + player.getName());
            return null;
        }
    }

    @Override
    public Resolver getResolver() {
        return this;
    }

    @Override
    public String[] getNames() {
        // Strips a trailing .dat in place, so 1234.dat becomes 1234, while 1234.dat.tmp and other
        // names stay unchanged.
        String[] astring = this.playerDataDir.list();

        for (int i = 0; i < astring.length; ++i) {
            if (astring[i].endsWith(".dat")) {
                astring[i] = astring[i].substring(0, astring[i].length() - 4);
            }
        }

        return astring;
    }

    @Override
    public void flush() {
    }

    @Override
    public File resolveFile(String name) {
        // Only builds the path; the file is neither created nor checked, for example name villages
        // gives data/villages.dat.
        return new File(this.dataDir, name + ".dat");
    }

    @Override
    public String getName() {
        return this.worldName;
    }
}
