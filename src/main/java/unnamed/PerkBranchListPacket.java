/*
 * Requests the player's whole skill tree and rebuilds it from the reply. write sends an empty
 * body. read takes a record id, the player's id, nickname and XP amount, then reads each branch in
 * turn: its id, equipped perks, slot count, sort index, name, label and perks. Each branch becomes
 * a PerkBranchBuilder wrapped in a BranchStateData with the same id and equipped list. The
 * gathered PlayerLevelUpData is handed to the controller in a single call at the end, and the perk
 * and equipped-perk readers use the same layouts as PerkBranchInfoPacket.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.UUID;

/**
 * No fields or constructors are declared, so create() calls the implicit public constructor.
 */
public class PerkBranchListPacket extends Packet {

    public static Packet create() {
        return new PerkBranchListPacket();
    }

    @Override
    public ByteBuf write(ByteBuf byteBuf) {
        // Nothing is written, so the request body is empty and the buffer is returned unchanged.
        return byteBuf;
    }

    @Override
    public void handle(ByteBuf conn) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf byteBuf) {
        final SkillTreeController skillTreeController = (SkillTreeController) ClientManagers.PERKS.getHandler();
        // Both ids arrive as text and go through UUID.fromString, which throws
        // IllegalArgumentException for text that isn't in UUID form; this happens before any
        // branch is read.
        final String stringUUID = PacketIO.readString(byteBuf);
        final String stringPlayerUUID = PacketIO.readString(byteBuf);
        final String playerNickname = PacketIO.readString(byteBuf);
        final int xpAmount = byteBuf.readInt();

        // The level-up record is started before the branches and completed with
        // setBranchesStateData once the loop finishes.
        final PlayerLevelUpData levelUpData = PlayerLevelUpData.create()
                .setUuid(UUID.fromString(stringUUID))
                .setPlayerUuid(UUID.fromString(stringPlayerUUID))
                .setPlayerNickname(playerNickname)
                .setXpAmount(xpAmount);
        int branchesStateDataSize = byteBuf.readInt();
        ArrayList<BranchStateData> branchesStateData = new ArrayList<>();
        // A branch's equipped perks come before its definition fields and its perk list comes
        // last, so the next branch starts right after that branch's final perk.
        for (int i = 0; i < branchesStateDataSize; i++) {
            String branchId = PacketIO.readString(byteBuf);
            int equippedPerksSize = byteBuf.readInt();
            ArrayList<EquippedPerkData> equippedPerks = new ArrayList<>();
            for (int j = 0; j < equippedPerksSize; j++) {
                equippedPerks.add(readEquippedPerk(byteBuf));
            }
            // Slot count and sort index are two ints read before the name and label strings.
            int slotsAvailable = byteBuf.readInt();
            int sortIndex = byteBuf.readInt();
            String name = PacketIO.readString(byteBuf);
            String label = PacketIO.readString(byteBuf);
            int perksSize = byteBuf.readInt();
            ArrayList<PerkData> perks = new ArrayList<>();
            for (int k = 0; k < perksSize; k++) {
                perks.add(readPerk(byteBuf));
            }

            final PerkBranchBuilder perkBranch = PerkBranchBuilder.create()
                    .setBranchId(branchId)
                    .setSlotsAvailable(slotsAvailable)
                    .setSortIndex(sortIndex)
                    .setName(name)
                    .setLabel(label)
                    .setPerks(perks);

            // The branch id is stored both here and inside the builder; the equipped list is
            // shared by reference, not copied.
            branchesStateData.add(BranchStateData.create()
                    .setBranchId(branchId)
                    .setSlotsPerks(equippedPerks)
                    .setBranchData(perkBranch));
        }

        levelUpData.setBranchesStateData(branchesStateData);
        // setSkillTree is called only after every branch has been read, so an exception while
        // reading any branch means the controller is never handed a partial tree.
        skillTreeController.setSkillTree(levelUpData);
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.PERK_BRANCH_LIST;
    }

    /**
     * Uses the same four-field layout as PerkBranchInfoPacket: name, branch id, level and slot
     * index.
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
     * Reads one perk in the shared order; the state name, read fourth, is converted by
     * LearnStatus.fromString only when the PerkData is built.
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
        for (int i = 0; i < needItemsSize; i++) {
            String itemId = PacketIO.readString(buffer);
            int amount = buffer.readInt();
            needItems.add(ItemData.create()
                    .setItemId(itemId)
                    .setItemAmount(amount));
        }
        int resultsSize = buffer.readInt();
        ArrayList<ResultData> results = new ArrayList<>();
        for (int i = 0; i < resultsSize; i++) {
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
