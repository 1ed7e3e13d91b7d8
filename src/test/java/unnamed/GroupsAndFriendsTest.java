/*
 * Feeds hand-built service payloads to the client's channel and checks the friend and group
 * managers they update, plus Fraction's rank and point rules. receive reuses the client's started
 * services when there are any. Otherwise it starts its own and unregisters that channel
 * afterwards, so later payloads are not read twice. Each payload is the packet type's ordinal
 * followed by the body the lambda writes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import ru.cazmusw.GameClient;

class GroupsAndFriendsTest {
    /** Hands the client's service channel one arrived payload of the type. */
    private static void receive(PacketType type, Consumer<ByteBuf> body) {
        // Every sender on the channel reads the same payload, so the client's own is used when a
        // client was started in this JVM.
        GuiBootstrap services = GameClient.services;
        if (services == null) {
            services = new GuiBootstrap();
            services.start();
        }
        PacketChannel2 channel = (PacketChannel2) services.getService();
        try {
            // The first int names the type by its ordinal, so reordering PacketType changes the
            // value on the wire.
            ByteBuf payload = Unpooled.buffer().writeInt(type.ordinal());
            body.accept(payload);
            new ChannelPacket(payload, "igscorem").accept(null);
        } finally {
            // Only a channel that this method started is unregistered; the client's own channel
            // stays for its other users.
            if (services != GameClient.services) {
                channel.connection.getChannel().unregister(channel);
            }
        }
    }

    /**
     * One friend entry: an id (1 for every entry here), then the name, the clan and the online
     * flag.
     */
    private static void friend(ByteBuf buf, String name, String clan, boolean online) {
        buf.writeLong(1L);
        PacketIO.writeString(buf, name);
        PacketIO.writeString(buf, clan);
        buf.writeBoolean(online);
    }

    @Test
    void friendListFromTheServerReplacesTheOldOneAndOnlyOnlineFriendsCount() {
        FriendListManager friends = ClientManagers.FRIEND.getHandler();
        // A count of two, then one online friend and one offline friend.
        receive(PacketType.FRIEND_LIST, buf -> {
            buf.writeInt(2);
            friend(buf, "Artyom", "Rangers", true);
            friend(buf, "Khan", "Nomads", false);
        });
        // Both entries are listed, but hasFriendEntry matches only the online friend, by its name
        // or by its clan.
        assertEquals(2, friends.getFriends().size());
        assertTrue(friends.hasFriendEntry("Artyom"));
        assertTrue(friends.hasFriendEntry("Rangers"));
        assertFalse(friends.hasFriendEntry("Khan"));

        // A count of zero replaces the list with an empty one.
        receive(PacketType.FRIEND_LIST, buf -> buf.writeInt(0));
        assertTrue(friends.getFriends().isEmpty());
        assertFalse(friends.hasFriendEntry("Artyom"));
    }

    @Test
    void groupSyncSetsTheMembersAndAnEmptySyncLeavesTheGroup() {
        GameClient saved = GameClient.instance;
        // A GameClient is created when none exists; the finally block puts back whatever instance
        // there was before.
        if (saved == null) {
            new GameClient();
        }
        ClanManager group = ClientManagers.GROUP.getHandler();
        try {
            // Layout: a present flag, the leader name, a long and a member count of 2. Then, for
            // each member: a name, two longs, a flag, a team ordinal (-1 for none, read back as a
            // null team) and a flag that, when true, is followed by three ints and two floats.
            receive(PacketType.GROUP_SYNC, buf -> {
                buf.writeBoolean(true);
                PacketIO.writeString(buf, "Miller");
                buf.writeLong(77L).writeInt(2);
                PacketIO.writeString(buf, "Miller");
                buf.writeLong(5L).writeLong(3L).writeBoolean(true).writeInt(Faction.POLIS.ordinal());
                buf.writeBoolean(true).writeInt(10).writeInt(64).writeInt(-20).writeFloat(0.5F).writeFloat(0.25F);
                PacketIO.writeString(buf, "Ulman");
                buf.writeLong(6L).writeLong(4L).writeBoolean(false).writeInt(-1).writeBoolean(false);
            });
            assertEquals("Miller", group.getClanInfo().getLeaderName());
            assertTrue(group.isClanMemberName("Ulman"));
            // Member names match case-sensitively.
            assertFalse(group.isClanMemberName("ulman"));
            GroupMemberData ulman = group.getClanInfo().getMembers().get(1);
            assertNull(ulman.getTeam());
            assertEquals(1, ulman.getFlags());
            assertEquals(Faction.POLIS, group.getClanInfo().getMembers().get(0).getTeam());
            assertEquals(-20, group.getClanInfo().getMembers().get(0).getZ());

            // A false present flag sets the group info back to null.
            receive(PacketType.GROUP_SYNC, buf -> buf.writeBoolean(false));
            assertNull(group.getClanInfo());
            assertFalse(group.isClanMemberName("Miller"));
        } finally {
            GameClient.instance = saved;
        }
    }

    @Test
    void fractionRankRisesOnlyAtFullProgressAndStopsAtForeman() {
        Fraction fraction = new Fraction("Rangers", Faction.POLIS, ClanRank.EFREYTOR, 0L);
        // 999 + 50 = 1049 leaves the rank as it is; 5 more raise it one step and reset progress to
        // 0.
        fraction.addProgress(999);
        fraction.addProgress(50);
        assertEquals(ClanRank.EFREYTOR, fraction.getRank());
        fraction.addProgress(5);
        assertEquals(ClanRank.SERGEANT, fraction.getRank());
        assertEquals(0, fraction.getProgress());
        fraction.addProgress(2000);
        fraction.addProgress(1);
        fraction.addProgress(1);
        assertEquals(ClanRank.FOREMAN, fraction.getRank());
        assertEquals(0, fraction.getProgress());

        fraction.addMoneySpent(1990);
        fraction.addMoneySpent(50);
        fraction.addMoneySpent(50);
        assertEquals(2040, fraction.getPoints());
        // Asking for 3000 when 2040 points are held changes nothing; asking for 40 leaves money at
        // 2000.
        fraction.spendPoints(3000);
        assertEquals(2040, fraction.getPoints());
        fraction.spendPoints(40);
        assertEquals(2000, fraction.getMoney());
    }
}
