/*
 * Writes and reads strings and compressed DataComponents on a ByteBuf as a 16-bit length followed
 * by the bytes. The readers swallow errors and return fallbacks.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;

public class PacketIO {
    //DATA
    public static DataComponent readData(ByteBuf buffer) {
        DataComponent data = null;
        try {
            byte[] raw_data = new byte[buffer.readUnsignedShort()];
            buffer.readBytes(raw_data);
            data = CompressedStreamTools.decompress(raw_data, new NbtAccounter(2097152L));
        } catch(Exception ignored) {

        }

        // null when reading or decompressing fails.
        return data;
    }

    public static String readString(ByteBuf buffer) {
        String str = "";
        try {
            byte[] str_raw = new byte[buffer.readUnsignedShort()];
            buffer.readBytes(str_raw);
            str = new String(str_raw, Charsets.UTF_8);
        } catch(IndexOutOfBoundsException ignored) {

        }

        // Empty string if the buffer holds fewer bytes than the length claims.
        return str;
    }


    public static void writeData(ByteBuf buffer, DataComponent data) {
        try {
            // If compression fails nothing is written, so a reader takes the next field's bytes as
            // this length.
            byte[] raw_data = CompressedStreamTools.compress(data);
            buffer.writeShort(raw_data.length);
            buffer.writeBytes(raw_data);
        } catch(Exception ignored) {

        }
    }

    public static void writeString(ByteBuf buffer, String data) {
        byte[] raw = data.getBytes(Charsets.UTF_8);
        buffer.writeShort(raw.length);
        buffer.writeBytes(raw);
    }
}
