/*
 * Asks to put a perk level into a branch slot and applies the reply to the skill tree. write sends
 * branch id, perk name, level, slot index and the extra slot value, in that order. read checks a
 * status code and only on 200 reads the equipped perks and perks. It then updates the current
 * tree's nodes, replaces the selected tree's slot list and ensures the perk view. The perk and
 * equipped-perk layouts match those in PerkBranchInfoPacket.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

public class SetPerkInSlotPacket extends Packet{
    private String branchId;
    private String perkName;
    private int perkLevel;
    private int slotIndex;
    /**
     * Sent as the last int, after the slot index; this class does not otherwise use it.
     */
    private int extraSlot;

    /**
     * create() uses this for a reply-only instance whose fields stay null and zero.
     */
    private SetPerkInSlotPacket() {
    }

    public SetPerkInSlotPacket(String branchId, String perkName, int perkLevel, int slotIndex, int extraSlot) {
        this.branchId = branchId;
        this.perkName = perkName;
        this.perkLevel = perkLevel;
        this.slotIndex = slotIndex;
        this.extraSlot = extraSlot;
    }

    public static Packet create() {
        return new SetPerkInSlotPacket();
    }

    @Override
    public ByteBuf write(ByteBuf byteBuf) {
        // The order here must match what the receiver reads: two strings, then three ints.
        PacketIO.writeString(byteBuf, this.branchId);
        PacketIO.writeString(byteBuf, this.perkName);
        byteBuf.writeInt(this.perkLevel);
        byteBuf.writeInt(this.slotIndex);
        byteBuf.writeInt(this.extraSlot);
        return byteBuf;
    }

    @Override
    public void handle(ByteBuf conn) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf byteBuf) {
        final SkillTreeController skillTreeController = (SkillTreeController) ClientManagers.PERKS.getHandler();
        int learnStatusCode = byteBuf.readInt();
        // Only 200 leads to reading the body; every other code returns at once and leaves the tree
        // untouched. This is the reverse test of LearnPerkPacket, which rejects only 400.
        if(learnStatusCode == 200){
            int equippedPerksSize = byteBuf.readInt();
            ArrayList<EquippedPerkData> equippedPerks = new ArrayList<>();
            for(int i = 0; i < equippedPerksSize; i++){
                equippedPerks.add(readEquippedPerk(byteBuf));
            }
            int perksSize = byteBuf.readInt();
            ArrayList<PerkData> perks = new ArrayList<>();
            for(int i = 0; i < perksSize; i++){
                perks.add(readPerk(byteBuf));
            }
            // The three controller calls run only after both lists are fully read, so a buffer too
            // short for them makes ByteBuf throw before any state changes.
            skillTreeController.updateNodes(skillTreeController.getTreeName(), perks);
            skillTreeController.findSelectedTree().setSlotsPerks(equippedPerks);
            skillTreeController.ensurePerkView();
        }
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.SET_PERK_IN_SLOT;
    }

    /**
     * Reads name, branch id, level and slot index, giving an EquippedPerkData whose getSlot
     * returns that last int.
     */
    private static EquippedPerkData readEquippedPerk(ByteBuf buffer) {
        String perkName = PacketIO.readString(buffer);
        String branchId = PacketIO.readString(buffer);
        int level = buffer.readInt();
        int branchSlotIndex = buffer.readInt();
        return EquippedPerkData.create()
                .setPerkName(perkName)
                .setBranchId(branchId)
                .setLevel(level)
                .setBranchSlotIndex(branchSlotIndex);
    }

    /**
     * Uses the same perk layout as the other packet readers; counts drive the three inner loops,
     * and a count of zero or less yields an empty list.
     */
    private static PerkData readPerk(ByteBuf buffer) {
        String perkName = PacketIO.readString(buffer);
        String branchId = PacketIO.readString(buffer);
        int level = buffer.readInt();
        String state = PacketIO.readString(buffer);
        int requiredPerksSize = buffer.readInt();
        ArrayList<RequiredPerk> requiredPerks = new ArrayList<>();
        for (int i = 0; i < requiredPerksSize; i++) {
            String requiredPerkName = PacketIO.readString(buffer);
            int requiredPerkLevel = buffer.readInt();
            requiredPerks.add(RequiredPerk.create()
                    .setPerkName(requiredPerkName)
                    .setPerkLevel(requiredPerkLevel));
        }
        String displayName = PacketIO.readString(buffer);
        int needItemsSize = buffer.readInt();
        ArrayList<ItemData> needItems = new ArrayList<>();
        for(int i = 0; i < needItemsSize; i++){
            String itemId = PacketIO.readString(buffer);
            int amount = buffer.readInt();
            needItems.add(ItemData.create()
                    .setItemId(itemId)
                    .setItemAmount(amount));
        }
        int resultsSize = buffer.readInt();
        ArrayList<ResultData> results = new ArrayList<>();
        for(int i = 0; i < resultsSize; i++){
            String name = PacketIO.readString(buffer);
            float value = buffer.readFloat();
            String format = PacketIO.readString(buffer);
            boolean positive = buffer.readBoolean();
            results.add(ResultData.create()
                    .setName(name)
                    .setValue(value)
                    .setFormat(format)
                    .setPositive(positive));
        }
        // Four ints close the perk record; the next perk, if there is one, starts right after the
        // type.
        int needXP = buffer.readInt();
        int x = buffer.readInt();
        int y = buffer.readInt();
        int perkType = buffer.readInt();
        return PerkData.create()
                .setPerkName(perkName)
                .setBranchId(branchId)
                .setLevel(level)
                .setRequiredPerks(requiredPerks)
                .setDisplayName(displayName)
                .setNeedItems(needItems)
                .setResults(results)
                .setNeedXP(needXP)
                .setX(x)
                .setY(y)
                .setPerkType(perkType)
                .setState(LearnStatus.fromString(state));
    }
}
