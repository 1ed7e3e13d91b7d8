/*
 * Decodes the group state sent to the client and stores it in the GROUP handler. read takes a
 * flag. When the flag is true, readGroup parses the leader, the id and the member list into a
 * GroupInfoBuilder and passes it to setClanInfo. When it is false, setClanInfo gets null. write
 * sends nothing.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

public class GroupSyncPacket extends Packet {
    ClanManager group = (ClanManager) ClientManagers.GROUP.getHandler();
    private boolean hasGroup;

    public GroupSyncPacket() { }


    @Override
    public ByteBuf write(ByteBuf buffer) {
      
        return buffer;
    }

    @Override
    public void handle(ByteBuf byteBuf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {
           // The flag must come first in the buffer. When it is false, no group bytes follow it.
           hasGroup = buf.readBoolean();
           if(hasGroup) {
               group.setClanInfo(readGroup(buf));
           } else {
               // The cast fixes the null argument's static type to GroupInfoBuilder, which selects
               // the overload if setClanInfo has several.
               group.setClanInfo((GroupInfoBuilder) null);
           }
           return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.GROUP_SYNC;
    }

    public static Packet create() {
        return new GroupSyncPacket();
    }

    /**
     * Reads the leader name, then the id, then an int member count. Each member that follows is a
     * name, two longs, an online flag, a faction int, then a position flag.
     */
    private static GroupInfoBuilder readGroup(ByteBuf buffer) {
        String leader = PacketIO.readString(buffer);
        long id = buffer.readLong();
        GroupInfoBuilder group = GroupInfoBuilder.builder().withLeaderName(leader).withId(id).withMembers(new ArrayList<>());
        int membersCount = buffer.readInt();
        for(int i = 0; i < membersCount; i++) {
            String name = PacketIO.readString(buffer);
            long updated = buffer.readLong();
            long joined = buffer.readLong();
            boolean online = buffer.readBoolean();
            // A value of -1 means no faction and becomes null. Any other value indexes
            // Faction.values(), so 0 gives the first declared constant.
            int faction = buffer.readInt();
            // The member's position i in the list is passed to withFlags.
            GroupMemberData member = GroupMemberData.builder().withFlags(i).
                    withName(name).withUpdatedAt(updated).withCreatedAt(joined).withOnline(online).withTeam(faction == -1 ? null : Faction.values()[faction]);

            // The coordinates and the two floats are present only when this flag is true.
            // Otherwise none of them are read.
            boolean hasPos = buffer.readBoolean();
            if(hasPos) {
                int x = buffer.readInt();
                int y = buffer.readInt();
                int z = buffer.readInt();
                float hp = buffer.readFloat();
                float exp = buffer.readFloat();
                member.withX(x)
                        .withY(y).withZ(z)
                        .withRating(hp)
                        .withProgress(exp);
            }
            group.getMembers().add(member);
        }
        return group;
    }

}
