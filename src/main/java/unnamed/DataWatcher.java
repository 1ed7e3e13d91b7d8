/*
 * Keeps an entity's synced values in a TreeMap keyed by id, each with a type code taken from the
 * value's class. Setters mark changed entries dirty and raise objectChanged; getChanged gathers
 * and clears the dirty entries, and writeMetadata writes every entry. On the wire each entry is a
 * header byte followed by its payload, and a 127 byte ends the list. readMetadata parses that form
 * back, and updateWatchedObjectsFromList copies the values into matching entries and tells the
 * owner.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * An entity's synced values, each under a small id (0 to 31) with a fixed type. Changed values are
 * marked dirty so they can be sent; the whole set is written into spawn packets.
 */
public class DataWatcher {
    /**
     * Lookup is by exact class, so a Long or Double value has no code and addObject rejects it.
     */
    private static final Map<Class<?>, Integer> TYPES = Map.of(
            Byte.class, 0, Short.class, 1, Integer.class, 2, Float.class, 3, String.class, 4);

    public final Entity owner;
    /**
     * A TreeMap keeps ids ascending, so getAllWatched and getChanged list entries in id order.
     */
    private final Map<Integer, WatchedObject> watched = new TreeMap<>();
    /**
     * Raised whenever an entry is marked dirty; getChanged scans the entries only while it is set.
     */
    public boolean objectChanged;

    public DataWatcher(Entity owner) {
        this.owner = owner;
    }

    public void addObject(int id, Object value) {
        Integer type = TYPES.get(value.getClass());
        if (type == null) {
            throw new IllegalArgumentException("Unknown data type: " + value.getClass());
        }
        // Only the upper bound is checked; 31 is the largest id that fits the five low bits of the
        // header byte.
        if (id > 31) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 31)");
        }
        if (this.watched.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        }
        // objectChanged is left as it was, so this dirty new entry is gathered by getChanged only
        // after some other change raises that flag.
        this.watched.put(id, new WatchedObject(type, id, value));
    }

    public void register(int id, Object value) {
        this.addObject(id, value);
    }

    public void updateObject(int id, Object value) {
        // An id that was never added gives a null entry, and the next line then throws
        // NullPointerException.
        WatchedObject entry = this.watched.get(id);
        // Null-aware comparison: an equal value changes nothing and queues no send. The type code
        // is not rechecked, so the value must keep the class registered for the id, or the casts
        // when reading or writing it throw.
        if (value == null ? entry.value != null : !value.equals(entry.value)) {
            entry.value = value;
            entry.dirty = true;
            this.objectChanged = true;
        }
    }

    public void setObjectWatched(int id) {
        this.watched.get(id).dirty = true;
        this.objectChanged = true;
    }

    public Object getObject(int id) {
        return this.watched.get(id).value;
    }

    public byte getWatchableObjectByte(int id) {
        // Unboxing cast: a value of another class under the id throws ClassCastException.
        return (Byte) this.getObject(id);
    }

    public short getWatchableObjectShort(int id) {
        return (Short) this.getObject(id);
    }

    public int getWatchableObjectInt(int id) {
        return (Integer) this.getObject(id);
    }

    public float getWatchableObjectFloat(int id) {
        return (Float) this.getObject(id);
    }

    public String getWatchableObjectString(int id) {
        return (String) this.getObject(id);
    }

    public byte getByte(int id) {
        return this.getWatchableObjectByte(id);
    }

    public int getInt(int id) {
        return this.getWatchableObjectInt(id);
    }

    public int getWatchedInt(int id) {
        return this.getWatchableObjectInt(id);
    }

    public float getFloat(int id) {
        return this.getWatchableObjectFloat(id);
    }

    public String getString(int id) {
        return this.getWatchableObjectString(id);
    }

    public String getWatchedString(int id) {
        return this.getWatchableObjectString(id);
    }

    public boolean hasChanges() {
        return this.objectChanged;
    }

    /** The entries changed since the last call, or null when none changed. */
    public List<WatchedObject> getChanged() {
        // Stays null when nothing is dirty, so callers get null rather than an empty list.
        List<WatchedObject> list = null;
        if (this.objectChanged) {
            for (WatchedObject entry : this.watched.values()) {
                if (entry.dirty) {
                    entry.dirty = false;
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(entry);
                }
            }
        }
        // Cleared even when no entry was dirty, so flag and dirty bits agree after every call.
        this.objectChanged = false;
        return list;
    }

    public List<WatchedObject> getAllWatched() {
        // A new list, but the WatchedObject instances in it are the watcher's own, not copies.
        return new ArrayList<>(this.watched.values());
    }

    /** Copies received values into this watcher. */
    public void updateWatchedObjectsFromList(List<WatchedObject> list) {
        for (WatchedObject received : list) {
            WatchedObject entry = this.watched.get(received.id);
            // Unknown ids are skipped, and dirty bits are left untouched, so received values are
            // not queued to be sent back.
            if (entry != null) {
                entry.value = received.value;
                // The owner hears of each value the server sent, so it can take it over.
                if (this.owner != null) {
                    this.owner.onDataChanged(received.id);
                }
            }
        }
    }

    public void writeMetadata(PacketBuffer2 buffer) throws IOException {
        writeObjectsInListToBuffer(this.getAllWatched(), buffer);
    }

    public static void writeObjectsInListToBuffer(List<WatchedObject> list, PacketBuffer2 buffer) throws IOException {
        if (list != null) {
            for (WatchedObject entry : list) {
                writeWatchableObject(buffer, entry);
            }
        }
        // The terminator is written even for a null or empty list, so a reader always finds an
        // end.
        buffer.writeByte(127);
    }

    /** Each entry is a byte holding the type in the top three bits and the id in the low five. */
    private static void writeWatchableObject(PacketBuffer2 buffer, WatchedObject entry) throws IOException {
        // Type in bits 5 to 7 and id in bits 0 to 4: an Integer (type 2) under id 5 gives 2 << 5 |
        // 5 = 69.
        buffer.writeByte((entry.type << 5 | entry.id & 31) & 255);
        switch (entry.type) {
            case 0 -> buffer.writeByte((Byte) entry.value);
            case 1 -> buffer.writeShort((Short) entry.value);
            case 2 -> buffer.writeInt((Integer) entry.value);
            case 3 -> buffer.writeFloat((Float) entry.value);
            case 4 -> buffer.writeString((String) entry.value);
            default -> throw new IOException("Unknown data type " + entry.type);
        }
    }

    public static List<WatchedObject> readMetadata(PacketBuffer2 buffer) throws IOException {
        List<WatchedObject> list = null;
        for (int header = buffer.readByte(); header != 127; header = buffer.readByte()) {
            if (list == null) {
                list = new ArrayList<>();
            }
            // Masking before shifting copes with a header read back as negative: a String under id
            // 2 is 130, which is -126 as a byte, and -126 & 224 = 128, then 128 >> 5 = 4.
            int type = (header & 224) >> 5;
            int id = header & 31;
            Object value = switch (type) {
                case 0 -> buffer.readByte();
                case 1 -> buffer.readShort();
                case 2 -> buffer.readInt();
                case 3 -> buffer.readFloat();
                case 4 -> buffer.readString(32767);
                default -> throw new IOException("Unknown data type " + type);
            };
            list.add(new WatchedObject(type, id, value));
        }
        // Null when the stream held only the terminator.
        return list;
    }

    public static class WatchedObject {
        public final int type;
        public final int id;
        public Object value;
        /**
         * Set by creation, updateObject and setObjectWatched; cleared only by getChanged.
         */
        public boolean dirty;

        public WatchedObject(int type, int id, Object value) {
            this.type = type;
            this.id = id;
            this.value = value;
            // Starts dirty so a freshly registered value counts as a change to send.
            this.dirty = true;
        }

        public int getDataValueId() {
            return this.id;
        }

        public Object getObject() {
            return this.value;
        }
    }
}
