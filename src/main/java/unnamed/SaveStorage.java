package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The worlds saved in one folder (the client's "saves"): each sub-folder with level data is one
 * world, opened through a WorldSaveHandler. Nothing is cached; every call looks at the disk.
 */
public class SaveStorage implements Storage {
    public final File root;

    public SaveStorage(File root) {
        this.root = root;
    }

    @Override
    public String getRootName() {
        return this.root.getName();
    }

    @Override
    public StorageFolder openFolder(String name, boolean storePlayerData) {
        return new WorldSaveHandler(this.root, name, storePlayerData);
    }

    /**
     * One entry per world folder whose level data reads, keyed by the folder name and titled by
     * the world's name.
     */
    @Override
    public List listEntries() throws BlockStateException {
        // listFiles returns null when the root is not a readable directory or an I/O error occurs.
        File[] folders = this.root.listFiles(File::isDirectory);
        if (folders == null) {
            throw new BlockStateException("Cannot list the saves in " + this.root);
        }
        List entries = new ArrayList();
        for (File folder : folders) {
            Context info = this.loadFile(folder.getName());
            // Folders without readable level data are skipped without any message.
            if (info != null) {
                entries.add(new StorageEntry(folder.getName(), info.getName(), info.getLastPlayed(), info.getDiskSize(),
                        info.getGameType(), folder.isHidden(), !folder.canWrite(), true));
            }
        }
        return entries;
    }

    @Override
    public void refresh() {
        // Nothing is kept between calls.
    }

    /**
     * Reads the level data without opening the world (no session lock is taken); null when the
     * world has none or it cannot be read.
     */
    @Override
    public Context loadFile(String name) {
        // The level data is the compressed NBT file level.dat, and the world's fields are in its
        // "Data" compound.
        File file = new File(new File(this.root, name), "level.dat");
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return new Context(CompressedStreamTools.readCompressed(in).getCompoundTag("Data"));
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public boolean exists(String name) {
        // A folder counts as existing even without level data; isReadable is the check that needs
        // it.
        return new File(this.root, name).isDirectory();
    }

    @Override
    public boolean isWritable(String name) {
        return new File(this.root, name).canWrite();
    }

    /** Sets the world's name (its title) in the level data; the folder keeps its name. */
    @Override
    public void rename(String name, String title) {
        Context info = this.loadFile(name);
        if (info != null) {
            info.setName(title);
            // The world is opened without player data. The title changes only when the level data
            // reads.
            this.openFolder(name, false).remove(info);
        }
    }

    @Override
    public boolean isDeletable(String name) {
        // Deleting also needs the root to be writable, because the folder's entry is removed from
        // the root.
        return this.exists(name) && this.root.canWrite();
    }

    @Override
    public boolean isReadable(String name) {
        return this.loadFile(name) != null;
    }

    /**
     * Writes the world's level data back in the current form, naming the world on the display;
     * false when the world has no level data to store.
     */
    @Override
    public boolean store(String name, TitleDisplay display) {
        Context info = this.loadFile(name);
        if (info == null) {
            return false;
        }
        display.setTitle(info.getName());
        // The data written back is the data just read, so only its form changes, not its values.
        this.openFolder(name, false).remove(info);
        return true;
    }

    /** Deletes the world's folder and everything in it; false when something stays. */
    @Override
    public boolean delete(String name) {
        return VoipNativeLoader.deleteRecursively(new File(this.root, name));
    }
}
