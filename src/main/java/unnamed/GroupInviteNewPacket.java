/*
 * Incoming invite notice with no outgoing body: read pulls one string from the buffer and passes
 * it to ClanManager.requestJoinClan, while write sends nothing and handle throws.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class GroupInviteNewPacket extends Packet {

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
        // The join request is issued during deserialisation, before this packet is returned, so
        // the string must sit at the buffer's reader position.
        group.requestJoinClan(PacketIO.readString(buffer));
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.GROUP_INVITE_NEW;
    }

    public static Packet create(){
        return new GroupInviteNewPacket();
    }

}
