/*
 * Puts each argument into a netty buffer in the order given, choosing the encoding from the
 * argument's runtime class. Strings, data and items go through their shared writers; boxed numbers
 * and booleans are written at their fixed sizes. The request and notification entry points share
 * the same writer.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import java.io.IOException;

/**
 * Writes the arguments of a debug side-protocol request or notification, each in the form of its
 * type; false when an argument has no such form, and the payload is then not sent.
 */
public class PayloadEncoder {

    public static boolean writeRequest(ByteBuf payload, RequestType type, Object... objects) throws IOException {
        return writeAll(payload, objects);
    }

    public static boolean writeNotify(ByteBuf payload, NotifyType type, Object... objects) throws IOException {
        return writeAll(payload, objects);
    }

    /**
     * Stops at the first argument of any other class, null included, and returns false; the
     * arguments before it have already been written to the payload.
     */
    private static boolean writeAll(ByteBuf payload, Object... objects) {
        for (Object value : objects) {
            if (value instanceof String) {
                PacketIO.writeString(payload, (String) value);
            } else if (value instanceof Integer) {
                // An Integer takes 4 bytes, a Long 8, a Short 2 and a Byte 1.
                payload.writeInt((Integer) value);
            } else if (value instanceof Long) {
                payload.writeLong((Long) value);
            } else if (value instanceof Short) {
                payload.writeShort((Short) value);
            } else if (value instanceof Byte) {
                payload.writeByte((Byte) value);
            } else if (value instanceof Boolean) {
                payload.writeBoolean((Boolean) value);
            } else if (value instanceof Float) {
                payload.writeFloat((Float) value);
            } else if (value instanceof Double) {
                payload.writeDouble((Double) value);
            } else if (value instanceof DataComponent) {
                PacketIO.writeData(payload, (DataComponent) value);
            } else if (value instanceof ItemStack) {
                ItemIO.writeItem(payload, (ItemStack) value);
            } else {
                return false;
            }
        }
        return true;
    }
}
