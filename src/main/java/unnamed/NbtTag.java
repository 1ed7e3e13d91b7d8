/*
 * The abstract base of every tag: each kind reports a one-byte id, writes and reads its payload
 * with DataOutput and DataInput, and copies itself. create builds an empty or zero-valued tag for
 * an id. Base equality and hashing use only the id, and each value kind adds its data on top.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Base of the named binary tags: a compound, a list or a single value, each with a one-byte type id.
 */
public abstract class NbtTag {

    public static final byte END = 0;
    public static final byte BYTE = 1;
    public static final byte SHORT = 2;
    public static final byte INT = 3;
    public static final byte LONG = 4;
    public static final byte FLOAT = 5;
    public static final byte DOUBLE = 6;
    public static final byte BYTE_ARRAY = 7;
    public static final byte STRING = 8;
    public static final byte LIST = 9;
    public static final byte COMPOUND = 10;
    public static final byte INT_ARRAY = 11;

    /**
     * Indexed by id, so NAMES[7] is BYTE[].
     */
    public static final String[] NAMES = {"END", "BYTE", "SHORT", "INT", "LONG", "FLOAT", "DOUBLE", "BYTE[]", "STRING", "LIST", "COMPOUND", "INT[]"};

    public abstract byte getId();

    public abstract void write(DataOutput out) throws IOException;

    public abstract void read(DataInput in, int depth, NbtAccounter accounter) throws IOException;

    public abstract NbtTag copy();

    public byte getType() {
        return getId();
    }

    public boolean hasNoTags() {
        return false;
    }

    /**
     * An unknown id, such as 12 or -1, gives null rather than throwing.
     */
    public static NbtTag create(byte id) {
        switch (id) {
            case END: return new NbtEnd();
            case BYTE: return new NbtByte((byte) 0);
            case SHORT: return new NbtShort((short) 0);
            case INT: return new NbtInt(0);
            case LONG: return new NbtLong(0L);
            case FLOAT: return new NbtFloat(0F);
            case DOUBLE: return new NbtDouble(0D);
            case BYTE_ARRAY: return new NbtByteArray(new byte[0]);
            // Holds the empty string, since NbtString rejects null.
            case STRING: return new NbtString("");
            case LIST: return new NBTTagList();
            case COMPOUND: return new DataComponent();
            case INT_ARRAY: return new NbtIntArray(new int[0]);
            default: return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Matching ids are all the base checks; a subclass then compares its data, casting the
        // other tag to its own type.
        return other instanceof NbtTag && ((NbtTag) other).getId() == getId();
    }

    @Override
    public int hashCode() {
        // The id alone; each value subclass xors in its data's hash.
        return getId();
    }

    /**
     * The tag that closes a compound on the wire; it has no payload.
     */
    public static class NbtEnd extends NbtTag {
        @Override
        public byte getId() {
            return END;
        }

        @Override
        public void write(DataOutput out) {
        }

        @Override
        public void read(DataInput in, int depth, NbtAccounter accounter) {
            // Charges 64 bits, counted as 8 bytes, though nothing is read.
            accounter.read(64L);
        }

        @Override
        public NbtTag copy() {
            return new NbtEnd();
        }

        @Override
        public String toString() {
            return "END";
        }
    }
}
