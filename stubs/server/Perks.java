// Part of the stand-in game server (see GameServer): the perk tree. The stand-in has no perk
// tables; it offers one branch, "survival", of three perks in a chain (the second also asks for
// planks, taken from the bag), keeps what each player learned, the experience left and the perks put in the
// branch's two slots, and answers the tree, the branch, the learn and the slot requests in the layout the
// client's PerkBranchListPacket, PerkBranchInfoPacket, LearnPerkPacket and SetPerkInSlotPacket read.
package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import unnamed.Blocks;
import unnamed.DataComponent;
import unnamed.Item;
import unnamed.ItemGrid2;
import unnamed.PacketIO;
import unnamed.PacketType;

final class Perks {
    static final String BRANCH = "survival";
    /** Experience a player starts with. */
    static final int START_XP = 150;
    /** The branch's slots for learned perks. */
    static final int SLOTS = 2;

    /** One perk: name, the perk it needs (or null), experience, planks it takes, place on the tree. */
    private static final Object[][] PERKS = {
        {"toughness", null, 50, 0, 900, 250},
        {"sprint", "toughness", 50, 4, 900, 450},
        {"medic", "sprint", 100, 0, 900, 650},
    };
    /** The planks' item id, as the client's ItemLookup reads numeric keys. */
    private static final String PLANKS = "5";

    private final ScreenRequests screens;
    private final Map<String, Set<String>> learned = new HashMap<>();
    private final Map<String, Integer> experience = new HashMap<>();
    /** Each player's slots: the perk in each, or null. */
    private final Map<String, String[]> slots = new HashMap<>();

    Perks(ScreenRequests screens) {
        this.screens = screens;
    }

    void register(ModChannels channels) {
        channels.onRequest(PacketType.PERK_BRANCH_LIST, request -> {
            String name = request.player.getName();
            ByteBuf tree = Unpooled.buffer();
            PacketIO.writeString(tree, UUID.nameUUIDFromBytes(("perks:" + name).getBytes()).toString());
            PacketIO.writeString(tree, request.player.getProfile().getId().toString());
            PacketIO.writeString(tree, name);
            tree.writeInt(experience(name));
            tree.writeInt(1);
            PacketIO.writeString(tree, BRANCH);
            equipped(tree, name);
            tree.writeInt(SLOTS).writeInt(0);                  // slots, sort index
            PacketIO.writeString(tree, BRANCH);
            PacketIO.writeString(tree, "7FB241");              // the branch colour
            perks(tree, name);
            channels.send(request.player, PacketType.PERK_BRANCH_LIST, tree);
            request.reply(new DataComponent());
        });
        channels.onRequest(PacketType.PERK_BRANCH_INFO, request -> {
            ByteBuf branch = Unpooled.buffer();
            if (BRANCH.equals(PacketIO.readString(request.body))) {
                equipped(branch, request.player.getName());
                perks(branch, request.player.getName());
            } else {
                branch.writeInt(0).writeInt(0);
            }
            channels.send(request.player, PacketType.PERK_BRANCH_INFO, branch);
            request.reply(new DataComponent());
        });
        channels.onRequest(PacketType.LEARN_PERK, request -> {
            String name = request.player.getName();
            String branch = PacketIO.readString(request.body);
            String perk = PacketIO.readString(request.body);
            String refusal = learn(name, screens.bag(request.player), branch, perk);
            ByteBuf answer = Unpooled.buffer();
            if (refusal != null) {
                answer.writeInt(400);
            } else {
                answer.writeInt(200);
                perks(answer, name);
                answer.writeInt(experience(name));
            }
            channels.send(request.player, PacketType.LEARN_PERK, answer);
            if (refusal == null) {
                screens.sendBag(request.player);
            }
            DataComponent reply = new DataComponent();
            reply.setString("message", refusal == null ? "perks.successful" : refusal);
            request.reply(reply);
        });
        channels.onRequest(PacketType.SET_PERK_IN_SLOT, request -> {
            String name = request.player.getName();
            String branch = PacketIO.readString(request.body);
            String perk = PacketIO.readString(request.body);
            request.body.readInt();                            // the level: each perk has one
            int slot = request.body.readInt();
            String refusal = slot(name, branch, perk, slot, request.body.readInt() > 0);
            ByteBuf answer = Unpooled.buffer().writeInt(refusal == null ? 200 : 400);
            if (refusal == null) {
                equipped(answer, name);
                perks(answer, name);
            }
            channels.send(request.player, PacketType.SET_PERK_IN_SLOT, answer);
            DataComponent reply = new DataComponent();
            reply.setString("message", refusal == null ? "perks.successful" : refusal);
            request.reply(reply);
        });
    }

    /** Learns the perk for the player, taking its planks from the bag, or tells why not (a key of the client's translations). */
    String learn(String player, ItemGrid2 bag, String branch, String perk) {
        Object[] row = find(branch, perk);
        if (row == null) {
            return "perks.notFound";
        }
        String state = state(player, row);
        if (!"available".equals(state)) {
            return state.equals("unlearned") ? "perks.notAvailable" : "perks.alreadyLearned";
        }
        if (experience(player) < (Integer) row[2]) {
            return "perks.notEnoughXp";
        }
        Item planks = Item.getItemFromBlock(Blocks.PLANKS);
        int left = (Integer) row[3];
        if (bag.countOf(planks) < left) {
            return "perks.notEnoughItems";
        }
        ScreenRequests.take(bag, planks, left);
        experience.put(player, experience(player) - (Integer) row[2]);
        learned.computeIfAbsent(player, p -> new LinkedHashSet<>()).add(perk);
        return null;
    }

    /**
     * Puts the learned perk into the slot (out of the slot it was in), or takes it out of its slot,
     * or tells why not.
     */
    private String slot(String player, String branch, String perk, int slot, boolean putIn) {
        Object[] row = find(branch, perk);
        if (row == null) {
            return "perks.notFound";
        }
        if (slot < 0 || slot >= SLOTS) {
            return "perks.slotNotFound";
        }
        if (!learned.getOrDefault(player, Set.of()).contains(perk)) {
            return "perks.notLearned";
        }
        String[] own = slots.computeIfAbsent(player, p -> new String[SLOTS]);
        for (int i = 0; i < SLOTS; i++) {
            if (perk.equals(own[i])) {
                own[i] = null;
            }
        }
        if (putIn) {
            own[slot] = perk;
        }
        return null;
    }

    private int experience(String player) {
        return experience.getOrDefault(player, START_XP);
    }

    private static Object[] find(String branch, String perk) {
        for (Object[] row : PERKS) {
            if (BRANCH.equals(branch) && row[0].equals(perk)) {
                return row;
            }
        }
        return null;
    }

    private String state(String player, Object[] row) {
        Set<String> own = learned.getOrDefault(player, new LinkedHashSet<>());
        if (own.contains(row[0])) {
            return Arrays.asList(slots.getOrDefault(player, new String[SLOTS])).contains(row[0]) ? "equipped" : "learned";
        }
        return row[1] == null || own.contains(row[1]) ? "available" : "unlearned";
    }

    /** The perks in the player's slots as the client reads them: count, then each perk and its slot. */
    private void equipped(ByteBuf buf, String player) {
        String[] own = slots.getOrDefault(player, new String[SLOTS]);
        buf.writeInt((int) Arrays.stream(own).filter(Objects::nonNull).count());
        for (int i = 0; i < SLOTS; i++) {
            if (own[i] != null) {
                PacketIO.writeString(buf, own[i]);
                PacketIO.writeString(buf, BRANCH);
                buf.writeInt(1).writeInt(i);
            }
        }
    }

    /** The branch's perks as the client reads them: count, then each perk. */
    private void perks(ByteBuf buf, String player) {
        buf.writeInt(PERKS.length);
        for (Object[] row : PERKS) {
            PacketIO.writeString(buf, (String) row[0]);
            PacketIO.writeString(buf, BRANCH);
            buf.writeInt(1);
            PacketIO.writeString(buf, state(player, row));
            buf.writeInt(row[1] == null ? 0 : 1);
            if (row[1] != null) {
                PacketIO.writeString(buf, (String) row[1]);
                buf.writeInt(1);
            }
            PacketIO.writeString(buf, "perks." + BRANCH + "." + row[0]);
            int planks = (Integer) row[3];
            buf.writeInt(planks == 0 ? 0 : 1);
            if (planks != 0) {
                PacketIO.writeString(buf, PLANKS);
                buf.writeInt(planks);
            }
            buf.writeInt(0);                                   // no results
            buf.writeInt((Integer) row[2]).writeInt((Integer) row[4]).writeInt((Integer) row[5]).writeInt(0);
        }
    }
}
