/*
 * Packet whose read sets the DebugMod handler's debug flag from one boolean; it writes no body and
 * has no handle logic.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Toggle debug mode for client
 */
public class SetClientDebugModePacket extends Packet {

    /**
     * Fetched once per instance at construction; the cast throws ClassCastException if DEBUG's
     * handler is not a DebugMod.
     */
    DebugMod debugMod = (DebugMod)ClientManagers.DEBUG.getHandler();

    public static Packet create() {
        return new SetClientDebugModePacket();
    }

    @Override
    public ByteBuf write(ByteBuf buf) {
        return buf;
    }

    @Override
    public void handle(ByteBuf buf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf data) {
        // After this, every frame the mod writes carries or leaves out the debug name to match the
        // new flag.
        this.debugMod.setDebugEnabled(data.readBoolean());
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.SET_CLIENT_DEBUG_MODE;
    }
}
