/*
 * Builds server payloads for the perk packet types by hand, pushes each through the client's
 * channel receive path, and checks what the perk handler from ClientManagers.PERKS holds
 * afterwards. Each payload begins with the packet type's ordinal, and the body lambda writes the
 * fields after it, using the perk and branch writers for the repeated records. The three receives
 * share one handler and must run in order: the branch list fills the tree, selecting "survival"
 * and sending branch info updates that branch's states and slots, and a refused learn reply must
 * leave both unchanged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import ru.cazmusw.GameClient;

class PerkTreeTest {
    /** Hands the client's service channel one arrived payload of the type. */
    static void receive(PacketType type, Consumer<ByteBuf> body) {
        // Every service channel that is up reads the payload, so one is started only when the
        // client (or an earlier test) has none.
        boolean own = GameClient.services == null && GameClient.network == null;
        GuiBootstrap services = new GuiBootstrap();
        if (own) {
            services.start();
        }
        try {
            // The type's ordinal comes first, so changing the order of PacketType constants
            // changes what these payloads decode as.
            ByteBuf payload = Unpooled.buffer().writeInt(type.ordinal());
            body.accept(payload);
            new ChannelPacket(payload, "igscorem").accept(null);
        } finally {
            if (own) {
                ((PacketChannel2) services.getService()).connection.getChannel().unregister(services.getService());
            }
        }
    }

    /** One perk of the survival branch, level 1, costing 50 experience and three scraps. */
    private static void perk(ByteBuf buf, String name, String state, String requires) {
        // Layout of one perk record: name, branch id, level, state string, then a count of
        // required perks with a name and level for each. After that come the display name, a count
        // of needed items with an item id and amount for each, a results count, and finally
        // experience, x, y and type.
        PacketIO.writeString(buf, name);
        PacketIO.writeString(buf, "survival");
        buf.writeInt(1);
        PacketIO.writeString(buf, state);
        buf.writeInt(requires == null ? 0 : 1);
        if (requires != null) {
            PacketIO.writeString(buf, requires);
            buf.writeInt(1);
        }
        PacketIO.writeString(buf, name.toUpperCase());
        buf.writeInt(1);
        PacketIO.writeString(buf, "metro:scrap");
        buf.writeInt(3);
        buf.writeInt(0);                                   // no results
        buf.writeInt(50).writeInt(2).writeInt(3).writeInt(0); // experience, x, y, type
    }

    /**
     * Layout of a branch header: id, equipped count, slot count and sort index, id again, and
     * upper-case title. It ends with a perk count, and exactly that many perk records must follow
     * it.
     */
    private static void branch(ByteBuf buf, String id, int perks) {
        PacketIO.writeString(buf, id);
        buf.writeInt(0);                                   // nothing equipped
        buf.writeInt(2).writeInt(1);                       // slots, sort index
        PacketIO.writeString(buf, id);
        PacketIO.writeString(buf, id.toUpperCase());
        buf.writeInt(perks);
    }

    @Test
    void perkTreeFromTheServerAndABranchReplyUpdateThePerksAndSlots() {
        SkillTreeController tree = ClientManagers.PERKS.getHandler();
        receive(PacketType.PERK_BRANCH_LIST, buf -> {
            // Two id strings and a player name come before the experience of 120 and the branch
            // count of 2.
            PacketIO.writeString(buf, "00000000-0000-0000-0000-00000000000a");
            PacketIO.writeString(buf, "00000000-0000-0000-0000-00000000000b");
            PacketIO.writeString(buf, "Artyom");
            buf.writeInt(120).writeInt(2);
            branch(buf, "survival", 2);
            perk(buf, "toughness", "learned", null);
            perk(buf, "sprint", "available", "toughness");
            branch(buf, "combat", 0);
        });
        assertEquals(120, tree.getSkillTree().getXpAmount());
        assertEquals(2, tree.listTreeNodes().size());
        List<PerkData> survival = tree.getNodesFor("survival");
        assertTrue(survival.get(0).isLearned());
        assertTrue(survival.get(1).isAvailable());
        assertEquals("toughness", survival.get(1).getRequiredPerks().get(0).getPerkName());
        assertEquals(3, survival.get(1).getNeedItems().get(0).getItemAmount());
        assertTrue(tree.getNodesFor("combat").isEmpty());

        // The player opens the survival branch; the server answers with its perks and slots.
        tree.setTreeName("survival");
        receive(PacketType.PERK_BRANCH_INFO, buf -> {
            // One slotted perk entry: name, branch, level 1 and slot 0. Two perk records then
            // replace the earlier states.
            buf.writeInt(1);
            PacketIO.writeString(buf, "toughness");
            PacketIO.writeString(buf, "survival");
            buf.writeInt(1).writeInt(0);                   // level 1 in slot 0
            buf.writeInt(2);
            perk(buf, "toughness", "equipped", null);
            perk(buf, "sprint", "learned", "toughness");
        });
        survival = tree.getNodesFor("survival");
        assertTrue(survival.get(0).isEquipped());
        assertTrue(survival.get(1).isLearned());
        assertTrue(survival.get(0).matches(tree.findSelectedTree().getSlotsPerks().get(0)));
        assertTrue(tree.getNodesFor("combat").isEmpty());

        // A refused learn leaves the tree as it was.
        receive(PacketType.LEARN_PERK, buf -> buf.writeInt(400));
        assertEquals(120, tree.getSkillTree().getXpAmount());
        assertTrue(tree.getNodesFor("survival").get(1).isLearned());
    }
}
