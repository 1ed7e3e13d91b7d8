/*
 * Outgoing group-invite message. The public constructor stores a player name, and write puts only
 * that string into the buffer through PacketIO. read consumes no bytes and returns this instance,
 * and getType tags the packet as GROUP_INVITE.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class GroupInvitePacket extends Packet {
    ClanManager group;
    private String playerName;

    public GroupInvitePacket(String myPlayerName) {
        // Fetches the GROUP handler from ClientManagers and casts it. A handler of another type
        // fails here with ClassCastException.
        this.group = (ClanManager) ClientManagers.GROUP.getHandler();
        this.playerName = myPlayerName;
    }

    private GroupInvitePacket() {
        this.group = (ClanManager) ClientManagers.GROUP.getHandler();
    }

    @Override
    public ByteBuf write(ByteBuf buffer) {
        PacketIO.writeString(buffer, this.playerName);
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
        return PacketType.GROUP_INVITE;
    }

    /**
     * Builds an instance through the private constructor, so playerName stays null.
     */
    public static Packet create() {
        return new GroupInvitePacket();
    }
}
