package unnamed;

/**
 * Data a world keeps in its own file under data/, such as maps or villages, saved when marked
 * dirty.
 */
public abstract class WorldSavedData {
    public final String mapName;
    /**
     * Set by markDirty; nothing in this class clears it, so whoever saves the data must reset it.
     */
    public boolean dirty;

    public WorldSavedData(String name) {
        this.mapName = name;
    }

    public abstract void readFromNBT(DataComponent data);

    public abstract void writeToNBT(DataComponent data);

    public void markDirty() {
        this.dirty = true;
    }

    public boolean isDirty() {
        return this.dirty;
    }
}
