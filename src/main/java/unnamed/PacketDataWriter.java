/*
 * Shared encoding helpers for packet types. A collection is written as an int count followed by
 * its items, and read back by reading the count and calling a reader that many times. writeData
 * asks a DataCollector for a flat list of values and writes each one through writeValue.
 * writeValue picks a primitive write based on the runtime type and falls back to Java
 * serialization.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public interface PacketDataWriter {

    default <T> void writeCollection(ByteBufOutputStream out, Collection<T> list, ItemWriter<ByteBufOutputStream, T> writer) throws IOException {
        // Null writes a count of 0, so the reading side gets an empty list, not null.
        if (list == null) {
            out.writeInt(0);
            return;
        }

        out.writeInt(list.size());
        for (T obj : list) {
            writer.write(out, obj);
        }

    }

    default <T> List<T> readMapped(PacketBuffer buffer, ItemReader<PacketBuffer, T> mapper) throws IOException {
        List<T> list = new ArrayList<>();

        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            list.add(mapper.apply(buffer));
        }

        return list;
    }

    default <T> List<T> readCalled(PacketBuffer buffer, ValueReader<T> reader) throws IOException {
        List<T> list = new ArrayList<>();

        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            list.add(reader.call());
        }

        return list;
    }

    default <T extends DataCollector> void writeData(ByteBufOutputStream out, T collector) throws IOException {
        // All values are collected before any is written. A value that is not Serializable throws
        // after the earlier values have already gone to the stream.
        List<Object> objectList = new LinkedList<>();
        collector.collectData(objectList, out);
        for (Object val : objectList) {
            if (val instanceof Serializable) {
                this.writeValue(out, (Serializable) val);
            } else throw new IOException("Cannot write data into ByteBufOutputStream. " + val + " isn't serializable!");
        }
        // The footer is written after every collected value.
        collector.writeFooter(out);
    }

    default void writeValue(ByteBufOutputStream out, Serializable value) throws IOException {
        // Each boxed primitive maps to the matching DataOutput write; for example, Integer 5
        // writes 4 bytes, and a String writes a 2-byte length followed by modified UTF-8. A byte[]
        // is written raw with no length before it.
        if (value instanceof String) out.writeUTF((String) value);
        else if (value instanceof Integer) out.writeInt((Integer) value);
        else if (value instanceof Byte) out.writeByte((Byte) value);
        else if (value instanceof Boolean) out.writeBoolean((Boolean) value);
        else if (value instanceof Long) out.writeLong((Long) value);
        else if (value instanceof Float) out.writeFloat((Float) value);
        else if (value instanceof Double) out.writeDouble((Double) value);
        else if (value instanceof Character) out.writeChar((Character) value);
        else if (value instanceof Short) out.writeShort((Short) value);
        else if (value instanceof byte[]) out.write((byte[]) value);
        else {
            // Any other Serializable is Java-serialized into a byte array and copied raw, again
            // with no length before it.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            oos.flush();
            out.write(baos.toByteArray());
            oos.close();
        }
    }
}
