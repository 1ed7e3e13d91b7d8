/*
 * A named map of tags that is written as a run of named tags and closed by an END byte, with typed
 * getters and setters over that map. Reading clears the map, then loops over type bytes until END.
 * Each child is made by NbtTag.create and read one level deeper, and the accounter is charged for
 * each name. The typed getters return a fallback when a key is missing or holds the wrong kind:
 * zero, an empty string or array, or a fresh empty compound or list. Many methods are aliases that
 * delegate to a single setter or lookup.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The compound tag: named tags of any type, written as a run of (type, name, payload) closed by an
 * end tag.
 */
public class DataComponent extends NbtTag {

    /**
     * A HashMap, so write, copy and toString visit entries in no fixed order, and a later put
     * under an existing key replaces the earlier tag.
     */
    private Map<String, NbtTag> tagMap = new HashMap<>();

    @Override
    public byte getId() {
        return COMPOUND;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        // Each entry goes out through writeNamedTag as type byte, UTF name and payload; the END
        // byte after the loop is what read stops on.
        for (Map.Entry<String, NbtTag> entry : this.tagMap.entrySet()) {
            writeNamedTag(entry.getKey(), entry.getValue(), out);
        }
        out.writeByte(END);
    }

    @Override
    public void read(DataInput in, int depth, NbtAccounter accounter) throws IOException {
        // Each child is read with depth + 1, so a stream nested more than 512 levels deep fails
        // here instead of recursing further.
        if (depth > 512) {
            throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        }
        // Clearing first means a read replaces all earlier contents instead of merging with them.
        this.tagMap.clear();
        byte type;
        while ((type = in.readByte()) != END) {
            String name = in.readUTF();
            // The accounter is charged before the payload is read: 224 plus 16 per name character,
            // e.g. 224 + 16 * 5 = 304 for a five-character name.
            accounter.read(224L + 16L * name.length());
            NbtTag tag = NbtTag.create(type);
            if (tag == null) {
                // An unknown type byte stops the whole read, because the payload that follows it
                // cannot be skipped without knowing its layout.
                throw new IOException("Unknown tag type " + type);
            }
            tag.read(in, depth + 1, accounter);
            // A name that repeats in the stream overwrites the entry read earlier.
            this.tagMap.put(name, tag);
        }
    }

    /**
     * The tag's id always goes first; an END tag gets neither name nor payload.
     */
    static void writeNamedTag(String name, NbtTag tag, DataOutput out) throws IOException {
        out.writeByte(tag.getId());
        if (tag.getId() != END) {
            out.writeUTF(name);
            tag.write(out);
        }
    }

    /**
     * Returns the map's own key-set view, not a snapshot, so removing keys through it removes
     * entries here.
     */
    public Set<String> keySet() {
        return this.tagMap.keySet();
    }

    public Set<String> getKeySet() {
        return this.tagMap.keySet();
    }

    public void setTag(String key, NbtTag value) {
        this.tagMap.put(key, value);
    }

    public void put(String key, NbtTag value) {
        setTag(key, value);
    }

    public void set(String key, NbtTag value) {
        setTag(key, value);
    }

    public void setCompound(String key, DataComponent value) {
        setTag(key, value);
    }

    public void setByte(String key, byte value) {
        this.tagMap.put(key, new NbtByte(value));
    }

    public byte getByte(String key) {
        NbtTag tag = this.tagMap.get(key);
        // Any NbtNumber is accepted and narrowed through its own getter, so a key set with
        // setInteger can be read with getByte; a missing key or a non-numeric tag gives 0.
        return tag instanceof NbtNumber ? ((NbtNumber) tag).getByte() : (byte) 0;
    }

    public void setShort(String key, short value) {
        this.tagMap.put(key, new NbtShort(value));
    }

    public short getShort(String key) {
        NbtTag tag = this.tagMap.get(key);
        return tag instanceof NbtNumber ? ((NbtNumber) tag).getShort() : (short) 0;
    }

    public void setInteger(String key, int value) {
        this.tagMap.put(key, new NbtInt(value));
    }

    public int getInteger(String key) {
        NbtTag tag = this.tagMap.get(key);
        return tag instanceof NbtNumber ? ((NbtNumber) tag).getInt() : 0;
    }

    public void setLong(String key, long value) {
        this.tagMap.put(key, new NbtLong(value));
    }

    public long getLong(String key) {
        NbtTag tag = this.tagMap.get(key);
        return tag instanceof NbtNumber ? ((NbtNumber) tag).getLong() : 0L;
    }

    public void setFloat(String key, float value) {
        this.tagMap.put(key, new NbtFloat(value));
    }

    public float getFloat(String key) {
        NbtTag tag = this.tagMap.get(key);
        return tag instanceof NbtNumber ? ((NbtNumber) tag).getFloat() : 0.0F;
    }

    public void setDouble(String key, double value) {
        this.tagMap.put(key, new NbtDouble(value));
    }

    public double getDouble(String key) {
        NbtTag tag = this.tagMap.get(key);
        return tag instanceof NbtNumber ? ((NbtNumber) tag).getDouble() : 0.0D;
    }

    public void setInt(String key, int value) {
        setInteger(key, value);
    }

    public int getInt(String key) {
        return getInteger(key);
    }

    public void putInt(String key, int value) {
        setInteger(key, value);
    }

    public void putByte(String key, byte value) {
        setByte(key, value);
    }

    public void putShort(String key, short value) {
        setShort(key, value);
    }

    public void putLong(String key, long value) {
        setLong(key, value);
    }

    public void putFloat(String key, float value) {
        setFloat(key, value);
    }

    public void putDouble(String key, double value) {
        setDouble(key, value);
    }

    public void setString(String key, String value) {
        this.tagMap.put(key, new NbtString(value));
    }

    public void putString(String key, String value) {
        setString(key, value);
    }

    public String getString(String key) {
        NbtTag tag = this.tagMap.get(key);
        // Only an NbtString counts; a numeric tag under the key still yields the empty string.
        return tag instanceof NbtString ? ((NbtString) tag).data : "";
    }

    public void setByteArray(String key, byte[] value) {
        this.tagMap.put(key, new NbtByteArray(value));
    }

    public void putByteArray(String key, byte[] value) {
        setByteArray(key, value);
    }

    public byte[] getByteArray(String key) {
        NbtTag tag = this.tagMap.get(key);
        // Returns the tag's data field itself, not a copy; the fallback is a new empty array on
        // each call and is not stored.
        return tag instanceof NbtByteArray ? ((NbtByteArray) tag).data : new byte[0];
    }

    public void setIntArray(String key, int[] value) {
        this.tagMap.put(key, new NbtIntArray(value));
    }

    public void putIntArray(String key, int[] value) {
        setIntArray(key, value);
    }

    public int[] getIntArray(String key) {
        NbtTag tag = this.tagMap.get(key);
        return tag instanceof NbtIntArray ? ((NbtIntArray) tag).data : new int[0];
    }

    public void setBoolean(String key, boolean value) {
        this.tagMap.put(key, new NbtBoolean(value));
    }

    public void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        // True for any numeric tag whose byte value is non-zero; a missing key reads as false.
        return getByte(key) != 0;
    }

    public NbtTag getTag(String key) {
        return this.tagMap.get(key);
    }

    public NbtTag get(String key) {
        return getTag(key);
    }

    /**
     * Type id of the tag under the key, 0 when there is none.
     */
    public byte getTagId(String key) {
        NbtTag tag = this.tagMap.get(key);
        return tag != null ? tag.getId() : END;
    }

    public DataComponent getCompoundTag(String key) {
        NbtTag tag = this.tagMap.get(key);
        // The fallback compound is not stored, so values set on it do not appear in this compound.
        return tag instanceof DataComponent ? (DataComponent) tag : new DataComponent();
    }

    public DataComponent getCompound(String key) {
        return getCompoundTag(key);
    }

    public NBTTagList getTagList(String key, int type) {
        NbtTag tag = this.tagMap.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            // An empty list is returned whatever type is asked for; a non-empty list with another
            // element type gives a new, unstored empty list instead.
            if (list.tagCount() == 0 || list.getTagType() == type) {
                return list;
            }
        }
        return new NBTTagList();
    }

    public NBTTagList getList(String key, int type) {
        return getTagList(key, type);
    }

    /**
     * The list under the key whatever its element type; an empty list when there is none.
     */
    public NBTTagList getList(String key) {
        NbtTag tag = this.tagMap.get(key);
        return tag instanceof NBTTagList ? (NBTTagList) tag : new NBTTagList();
    }

    public boolean hasKey(String key) {
        return this.tagMap.containsKey(key);
    }

    /**
     * True when the key holds a tag of the type; 99 stands for any number.
     */
    public boolean hasKey(String key, int type) {
        // getTagId reports END for a missing key, so asking for END succeeds exactly when the key
        // is absent or holds an END tag.
        byte id = getTagId(key);
        if (id == type) {
            return true;
        }
        // The wildcard is a range check on type ids, so it depends on the numeric ids lying
        // contiguously from BYTE to DOUBLE.
        return type == 99 && id >= BYTE && id <= DOUBLE;
    }

    public boolean hasKeyOfType(String key, int type) {
        return hasKey(key, type);
    }

    public boolean contains(String key) {
        return hasKey(key);
    }

    public boolean contains(String key, int type) {
        return hasKey(key, type);
    }

    public boolean containsKey(String key) {
        return hasKey(key);
    }

    public boolean has(String key) {
        return hasKey(key);
    }

    public boolean containsBoolean(String key) {
        // Checks for the BYTE id only, although getBoolean reads any numeric tag.
        return hasKey(key, BYTE);
    }

    public void removeTag(String key) {
        this.tagMap.remove(key);
    }

    public void remove(String key) {
        this.tagMap.remove(key);
    }

    public boolean isEmpty() {
        return this.tagMap.isEmpty();
    }

    @Override
    public boolean hasNoTags() {
        return this.tagMap.isEmpty();
    }

    @Override
    public NbtTag copy() {
        DataComponent compound = new DataComponent();
        for (Map.Entry<String, NbtTag> entry : this.tagMap.entrySet()) {
            // Each value goes through its own copy(), so nested compounds recurse through this
            // same method.
            compound.setTag(entry.getKey(), entry.getValue().copy());
        }
        return compound;
    }

    @Override
    public boolean equals(Object other) {
        // Map equality compares key-to-tag mappings, so insertion order does not matter.
        return super.equals(other) && this.tagMap.equals(((DataComponent) other).tagMap);
    }

    @Override
    public int hashCode() {
        // Folds the map's hash into the base hash so that compounds with equal maps hash alike.
        return super.hashCode() ^ this.tagMap.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (Map.Entry<String, NbtTag> entry : this.tagMap.entrySet()) {
            // A length above 1 means an entry already follows the brace, so commas fall only
            // between entries, as in {a:1,b:2}.
            if (builder.length() > 1) {
                builder.append(',');
            }
            builder.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return builder.append('}').toString();
    }
}
