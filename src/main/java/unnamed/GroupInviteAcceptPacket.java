/*
 * Outgoing packet carrying the inviter's name: write appends it with PacketIO.writeString, while
 * read returns this without consuming bytes and handle throws UnsupportedOperationException.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class GroupInviteAcceptPacket extends Packet {

    /**
     * Looked up and cast on every construction, so a non-ClanManager GROUP handler throws
     * ClassCastException here.
     */
    ClanManager group = (ClanManager) ClientManagers.GROUP.getHandler();
    private String inviterName;


    public GroupInviteAcceptPacket(String inviterName){
        this.inviterName = inviterName;
    }


    private GroupInviteAcceptPacket() {

    }

    @Override
    public ByteBuf write(ByteBuf buf) {
        PacketIO.writeString(buf, inviterName);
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
        return PacketType.GROUP_INVITE_ACCEPT;
    }

    /**
     * Uses the no-argument constructor, leaving inviterName null.
     */
    public static Packet create(){
        return new GroupInviteAcceptPacket();
    }

}
