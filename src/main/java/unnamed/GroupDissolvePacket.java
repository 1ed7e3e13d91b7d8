/*
 * Group dissolve packet with an empty body: write leaves the buffer untouched, read consumes
 * nothing and returns this, and handle throws UnsupportedOperationException.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class GroupDissolvePacket extends Packet {

    /**
     * Fetched and cast per instance; a handler of another type fails here with ClassCastException.
     */
    ClanManager group = (ClanManager) ClientManagers.GROUP.getHandler();


    @Override
    public ByteBuf write(ByteBuf buf) {
        return buf;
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
        return PacketType.GROUP_DISSOLVE;
    }

    public static Packet create(){
        return new GroupDissolvePacket();
    }

}
