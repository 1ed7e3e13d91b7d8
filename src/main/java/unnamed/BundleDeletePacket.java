/*
 * Outgoing packet that names one bundle to delete. Its whole payload is the bundle id written as a
 * single string, and getType marks it as the bundle-delete kind.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class BundleDeletePacket extends Packet {
    private String bundleId;

    private BundleDeletePacket() {
    }

    public BundleDeletePacket(String bundleId) {
        this.bundleId = bundleId;
    }

    public static Packet create() {
        return new BundleDeletePacket();
    }

    @Override
    public ByteBuf write(ByteBuf buf) {
        PacketIO.writeString(buf, bundleId);
        return buf;
    }

    @Override
    public void handle(ByteBuf buf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {
        return this;
    }


    @Override
    public Enum<?> getType() {
        return PacketType.FAST_BUY_BUNDLE_DELETE;
    }
}
