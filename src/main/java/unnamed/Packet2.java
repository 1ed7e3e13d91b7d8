package unnamed;

import com.google.common.collect.BiMap;

import java.io.IOException;

/**
 * A packet of the game protocol: it reads and writes its own fields and hands itself to the
 * listener of the connection's current state.
 */
public abstract class Packet2 {

    /**
     * A new packet of the class registered under the id, or null when the id is unknown.
     */
    public static Packet2 create(BiMap<Integer, Class<? extends Packet2>> packets, int id) {
        // A class whose no-argument constructor is missing, not accessible or throws also gives
        // null, just like an unknown id.
        try {
            Class<? extends Packet2> type = packets.get(id);
            return type == null ? null : type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * A byte array with a short length before it.
     */
    public static byte[] readByteArray(PacketBuffer2 buffer) throws IOException {
        // The length is a signed short, so at most 32767 bytes; a negative value is rejected
        // before anything is allocated.
        int length = buffer.readShort();
        if (length < 0) {
            throw new IOException("Key was smaller than nothing!  Weird key!");
        }
        byte[] bytes = new byte[length];
        buffer.readBytes(bytes);
        return bytes;
    }

    public static void writeByteArray(PacketBuffer2 buffer, byte[] bytes) throws IOException {
        // A longer array would wrap to a negative short, e.g. 40000 becomes -25536, which
        // readByteArray rejects.
        if (bytes.length > Short.MAX_VALUE) {
            throw new IOException("Byte array too long: " + bytes.length);
        }
        buffer.writeShort(bytes.length);
        buffer.writeBytes(bytes);
    }

    public abstract void read(PacketBuffer2 buffer) throws IOException;

    public abstract void write(PacketBuffer2 buffer) throws IOException;

    public abstract void accept(ConnectionListener listener);

    /**
     * True for packets sent at once instead of waiting for the next flush.
     */
    public boolean isImmediate() {
        return false;
    }

    /**
     * A short text of the fields, for logs.
     */
    public String describe() {
        return "";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
