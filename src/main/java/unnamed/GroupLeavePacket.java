/*
 * Group-leave message with no payload. write adds no bytes and read consumes none, so the
 * GROUP_LEAVE type alone carries the request.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class GroupLeavePacket extends Packet {
       /**
        * The cast runs on every construction, including through create().
        */
       ClanManager group = (ClanManager) ClientManagers.GROUP.getHandler();
    public GroupLeavePacket() {
 
    }

    @Override
    public ByteBuf write(ByteBuf buffer) {
      
        return buffer;
    }

    @Override
    public void handle(ByteBuf byteBuf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf byteBuf) {
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.GROUP_LEAVE;
    }

    public static Packet create() {
        return new GroupLeavePacket();
    }
}
