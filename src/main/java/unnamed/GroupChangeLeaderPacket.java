/*
 * Outgoing group packet carrying only a leader name: write appends it with PacketIO.writeString,
 * while read consumes nothing and returns this, and handle throws UnsupportedOperationException.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class GroupChangeLeaderPacket extends Packet {

    /**
     * Looked up and cast when each instance is built, so a GROUP handler that is not a ClanManager
     * makes construction throw ClassCastException.
     */
    ClanManager group = (ClanManager) ClientManagers.GROUP.getHandler();
    private String leaderName;


    public GroupChangeLeaderPacket(String leaderName){
        this.leaderName = leaderName;
    }


    private GroupChangeLeaderPacket() {

    }

    @Override
    public ByteBuf write(ByteBuf buf) {
        PacketIO.writeString(buf, leaderName);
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
        return PacketType.GROUP_CHANGE_LEADER;
    }

    /**
     * Goes through the private constructor, so leaderName stays null in packets made here.
     */
    public static Packet create(){
        return new GroupChangeLeaderPacket();
    }

}
