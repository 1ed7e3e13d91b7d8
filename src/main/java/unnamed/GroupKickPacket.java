/*
 * Outgoing group-kick message. The public constructor stores the target player's name, and write
 * sends only that string through PacketIO. read consumes nothing and returns this, and getType
 * tags it GROUP_KICK.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class GroupKickPacket extends Packet {
    /**
     * This is a field initializer, so both constructors fetch and cast the GROUP handler,
     * including the one that create() uses.
     */
    ClanManager group = (ClanManager) ClientManagers.GROUP.getHandler();
    private String playerName;
    public GroupKickPacket(String myPlayerName) {
        this.playerName = myPlayerName;
    }
    private GroupKickPacket(){ }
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
        return PacketType.GROUP_KICK;
    }

    public static Packet create() {
        return new GroupKickPacket();
    }
}
