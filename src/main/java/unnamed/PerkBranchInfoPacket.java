/*
 * Asks for the details of one branch and loads the reply into the skill tree. write sends only the
 * branch id. read expects the equipped perks first, each as name, branch id, level and slot index,
 * then the full perk list. The perks go to the controller's current tree before the selected
 * tree's slot contents are replaced. Unlike LearnPerkPacket and SetPerkInSlotPacket, the reply
 * carries no status code, so every reply is read as a full body.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

public class PerkBranchInfoPacket extends Packet{
    private String branchId;

    /**
     * create() uses this for a reply-only instance whose branch id stays null.
     */
    private PerkBranchInfoPacket() {
    }

    public PerkBranchInfoPacket(String branchId) {
        this.branchId = branchId;
    }

    public static Packet create() {
        return new PerkBranchInfoPacket();
    }

    @Override
    public ByteBuf write(ByteBuf byteBuf) {
        PacketIO.writeString(byteBuf, this.branchId);
        return byteBuf;
    }

    @Override
    public void handle(ByteBuf conn) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf byteBuf) {
        final SkillTreeController skillTreeController = (SkillTreeController) ClientManagers.PERKS.getHandler();
        // Each count is read before its entries; with a count of zero the list stays empty and
        // reading moves straight on.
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
        // The nodes of the tree named by getTreeName are updated first; then the selected tree's
        // slot list is replaced outright with the equipped perks just read, not merged with the
        // old one.
        skillTreeController.updateNodes(skillTreeController.getTreeName(), perks);
        skillTreeController.findSelectedTree().setSlotsPerks(equippedPerks);
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.PERK_BRANCH_INFO;
    }

    /**
     * Reads one equipped entry as two strings followed by two ints; the slot index comes last and
     * is what EquippedPerkData.getSlot returns.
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
     * Uses the same field order as the perk reader in LearnPerkPacket. A field added or moved on
     * the sending side must be matched here, or every later read on the buffer is shifted.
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
        // XP cost, x, y and type are four ints read in that fixed order after the results.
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
