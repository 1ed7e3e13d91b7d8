package unnamed;

/**
 * Interface for compound tag wrappers.
 */
public interface NbtWrapper {

    /** Remove a named tag from this compound */
    void remove(String key);

    /** Check if a tag key exists */
    boolean contains(String key);

    /** Check if a boolean tag exists with the given key */
    boolean containsBoolean(String key);

    /** Store a boolean value under the given key */
    void putBoolean(String key, boolean val);

    /** Get a short value by key */
    short getShort(String key);

    /** Store a short value under the given key */
    void putShort(String key, short value);

    /** Get an int value by key */
    int getInt(String key);

    /** Store an int value under the given key */
    void putInt(String key, int value);

    /** Get a byte value by key */
    byte getByte(String key);

    /** Store a byte value under the given key */
    void putByte(String key, byte value);

    /** Get a long value by key */
    long getLong(String key);

    /** Store a long value under the given key */
    void putLong(String key, long value);

    /** Get a double value by key */
    double getDouble(String key);

    /** Store a double value under the given key */
    void putDouble(String key, double value);

    /** Get a float value by key */
    float getFloat(String key);

    /** Store a float value under the given key */
    void putFloat(String key, float value);

    /** Get a string value by key */
    String getString(String key);

    /** Store a string value under the given key */
    void putString(String key, String value);

    /** Get a byte array by key */
    byte[] getByteArray(String key);

    /** Store a byte array under the given key */
    void putByteArray(String key, byte[] value);

    /** Get an int array by key */
    int[] getIntArray(String key);

    /** Store an int array under the given key */
    void putIntArray(String key, int[] value);

    /** Get a list by key */
    Object[] getList(String key, int type);

    /** Get the element type of a list */
    int getListType(String key);

    /** Store a list under the given key */
    void putList(String key, Object[] list);

    /** Get a compound by key */
    NbtWrapper getCompound(String key);

    /** Store a compound under the given key */
    void putCompound(String key, NbtWrapper tag);

    /** Get all keys */
    String[] getKeys();

    /** Get the type id of a tag */
    int getTagType(String key);

    /** Get the metadata */
    DataComponent getMetadata();

    /** Get a pretty-print string representation */
    String toPrettyString();

    /** Check if this tag matches another */
    boolean matches(NbtWrapper other);

    /** Clear all entries */
    void clear();
}
