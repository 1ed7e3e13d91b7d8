/*
 * Holds the descriptive fields of one stored entry and gives entries a natural order by
 * modification time. The newest entry comes first, and entries with equal times fall back to
 * ordering by key.
 */
package unnamed;

public class StorageEntry implements Comparable
{
    /**
     * All fields are public and mutable; changing modifiedTime or key while the entry sits in a
     * sorted collection leaves that collection out of order.
     */
    public String key;
    public String title;
    public long modifiedTime;
    public long size;
    public boolean hidden;
    public WorldSettings.GameType kind;
    public boolean readOnly;
    public boolean directory;

    public StorageEntry(String key, String title, long modifiedTime, long size, WorldSettings.GameType kind, boolean hidden, boolean readOnly, boolean directory)
    {
        this.key = key;
        this.title = title;
        this.modifiedTime = modifiedTime;
        this.size = size;
        this.kind = kind;
        this.hidden = hidden;
        this.readOnly = readOnly;
        this.directory = directory;
    }

    public String getKey()
    {
        return key;
    }

    public String getTitle()
    {
        return title;
    }

    public long getSize()
    {
        return size;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public long getModifiedTime()
    {
        return modifiedTime;
    }

    // newest first, ties ordered by key
    public int compareByTime(StorageEntry other)
    {
        // Returns 1 when this entry is older, so with times 100 and 200 the 200 entry sorts first;
        // equal times defer to String.compareTo, which throws NullPointerException if either key
        // is null.
        return modifiedTime < other.modifiedTime ? 1 : modifiedTime > other.modifiedTime ? -1 : key.compareTo(other.key);
    }

    public WorldSettings.GameType getKind()
    {
        return kind;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public boolean isDirectory()
    {
        return directory;
    }

    @Override
    public int compareTo(Object obj)
    {
        // Raw Comparable, so passing anything other than a StorageEntry throws ClassCastException
        // at the cast.
        return compareByTime((StorageEntry)obj);
    }
}
