package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Client-to-server request to teleport to the map station clicked, sent only while map clicks are
 * enabled in the player's settings.
 */
public class MapClickPacket extends Packet {

    private int x;
    private int y;
    private int z;

    /**
     * x, y and z go out as three 4-byte ints in that order.
     */
    public MapClickPacket(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Only for create(), which makes an empty packet to be read into.
     */
    private MapClickPacket() {
    }

    @Override
    public ByteBuf write(ByteBuf buffer) {
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        return buffer;
    }

    @Override
    public void handle(ByteBuf buffer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buffer) {
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.FAST_DEVELOPMENT_TELEPORT;
    }

    public static Packet create() {
        return new MapClickPacket();
    }
}
