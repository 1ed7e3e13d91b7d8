package unnamed;

import java.io.IOException;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * Client helpers of the quest, dialog and trade screens: sends a request of the side protocol to
 * the server (its kind by ordinal, then the arguments), and compares two item stacks.
 */
public class ItemComparator {

    /**
     * Sends the request with its arguments on the request channel; nothing is sent when an
     * argument has no wire form.
     */
    public static void send(RequestType type, Object... args) {
        ByteBuf payload = Unpooled.buffer();
        // The server tells request kinds apart by ordinal, so inserting or reordering RequestType
        // constants changes the meaning of every later kind on the wire.
        payload.writeInt(type.ordinal());
        // no debug name follows the kind
        payload.writeBoolean(false);
        try {
            // The buffer is sent only when the encoder accepted every argument; otherwise it is
            // dropped.
            if (PayloadEncoder.writeRequest(payload, type, args)) {
                Channels.packetChannel.send(new ChannelPacket(payload, "igscorep"));
            }
        } catch (IOException e) {
            // An encoding failure is printed and not passed on; the caller cannot tell whether
            // anything was sent.
            e.printStackTrace();
        }
    }

    public static void dispatch(RequestType type, Object... args) {
        send(type, args);
    }

    public static void post(RequestType type, Object... args) {
        send(type, args);
    }

    /** Tells the server which page of the quest book is open. */
    public static void setPage(RequestType page) {
        send(page);
    }

    /** Tells the server which screen the player trades through. */
    public static void setMode(RequestType mode) {
        send(mode);
    }

    public static void setSortContext(RequestType context) {
        send(context);
    }

    /**
     * True when both stacks hold the same item; meta also compares the damage value and nbt the
     * tags. Two empty stacks match, an empty and a filled one do not.
     */
    public static boolean matches(ItemStack a, ItemStack b, boolean meta, boolean nbt) {
        if (a == null || b == null) {
            return a == b;
        }
        // Items are compared by identity.
        if (a.getItem() != b.getItem()) {
            return false;
        }
        if (meta && a.getItemDamage() != b.getItemDamage()) {
            return false;
        }
        // Tags count only when nbt is set; two tagless stacks compare as equal.
        return !nbt || ItemStack.areItemStackTagsEqual(a, b);
    }
}
