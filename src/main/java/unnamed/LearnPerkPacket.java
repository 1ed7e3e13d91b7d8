/*
 * Sends a request to learn one perk level and applies the reply to the client skill tree. write
 * puts the branch id, perk name and level on the buffer. read takes a status code and, unless it
 * is 400, a list of perks followed by a points count, then pushes both into the controller held by
 * ClientManagers.PERKS. PerkBranchInfoPacket and SetPerkInSlotPacket read the same perk layout, so
 * a change to that wire format must be made in all three.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

public class LearnPerkPacket extends Packet{
    private String branchId;
    private String perkName;
    private int perkLevel;

    /**
     * create() uses this for an empty instance that only reads a reply; its fields stay null and
     * zero.
     */
    private LearnPerkPacket() {
    }

    public LearnPerkPacket(String branchId, String perkName, int perkLevel) {
        this.branchId = branchId;
        this.perkName = perkName;
        this.perkLevel = perkLevel;
    }

    public static Packet create() {
        return new LearnPerkPacket();
    }

    @Override
    public ByteBuf write(ByteBuf byteBuf) {
        // Field order must match what the receiver reads: two strings, then the level as an int.
        PacketIO.writeString(byteBuf, this.branchId);
        PacketIO.writeString(byteBuf, this.perkName);
        byteBuf.writeInt(this.perkLevel);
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
        // A 400 status ends reading at once, leaving the tree untouched and the rest of the buffer
        // unread; any other code goes on to read the body.
        if(learnStatusCode == 400) return this;
        int perksSize = byteBuf.readInt();
        ArrayList<PerkData> perks = new ArrayList<>();
        for(int i = 0; i < perksSize; i++){
            perks.add(readPerk(byteBuf));
        }
        // The points count follows the whole perk list, so it can only be read after every perk
        // has been consumed.
        int points = byteBuf.readInt();
        // Points are applied first, then the nodes of the current tree are refreshed with the new
        // perks, and only then is the perk view ensured.
        skillTreeController.applyPoints(points);
        skillTreeController.updateNodes(skillTreeController.getTreeName(), perks);
        skillTreeController.ensurePerkView();
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.LEARN_PERK;
    }

    /**
     * Reads one perk in this fixed order: name, branch id, level and state name. Then come the
     * prerequisites as a count followed by name and level pairs, the display name, and the item
     * costs as a count followed by id and amount pairs. The results follow as a count and then
     * name, float value, format and flag for each, and the perk ends with XP cost, x, y and type.
     * A count of zero or less reads no entries.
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
