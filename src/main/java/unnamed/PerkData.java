/*
 * Holds one perk level as the client receives it: its identity (name, branch id, level),
 * prerequisites, item and XP cost, results, position, type and learn state. The state drives
 * isLearned, isAvailable, isEquipped and isOwned. Those checks pick both the requirement text and
 * the colour for the perk, and both test available, learned and equipped in the same order.
 * fillItemSlots turns the item cost into requirement buttons kept on the instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PerkData {
    private String perkName;
    private String branchId;
    private int level;
    private List<RequiredPerk> requiredPerks;
    private String displayName;
    private List<ItemData> needItems;
    private List<ResultData> results;
    private int needXP;
    private int x;
    private int y;
    private int perkType;
    private LearnStatus state;
    /**
     * Starts empty for each perk and grows only through fillItemSlots; the getter hands out this
     * same list.
     */
    private final ArrayList<ItemRequirementButton> itemSlots = new ArrayList<>();

    private PerkData() {
    }

    public static PerkData create() {
        return new PerkData();
    }

    public PerkData setState(LearnStatus status) {
        this.state = status;
        return this;
    }

    public String getPerkName() {
        return perkName;
    }

    public PerkData setPerkName(String perkName) {
        this.perkName = perkName;
        return this;
    }

    public String getBranchId() {
        return branchId;
    }

    public PerkData setBranchId(String branchId) {
        this.branchId = branchId;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public PerkData setLevel(int level) {
        this.level = level;
        return this;
    }

    public List<RequiredPerk> getRequiredPerks() {
        return requiredPerks;
    }

    public PerkData setRequiredPerks(List<RequiredPerk> requiredPerks) {
        this.requiredPerks = requiredPerks;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public PerkData setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public List<ItemData> getNeedItems() {
        return needItems;
    }

    public PerkData setNeedItems(List<ItemData> needItems) {
        this.needItems = needItems;
        return this;
    }

    public List<ResultData> getResults() {
        return results;
    }

    public PerkData setResults(List<ResultData> results) {
        this.results = results;
        return this;
    }

    public int getNeedXP() {
        return needXP;
    }

    public PerkData setNeedXP(int needXP) {
        this.needXP = needXP;
        return this;
    }

    public int getX() {
        return x;
    }

    public PerkData setX(int x) {
        this.x = x;
        return this;
    }

    public int getY() {
        return y;
    }

    public PerkData setY(int y) {
        this.y = y;
        return this;
    }

    public int getPerkType() {
        return perkType;
    }

    public PerkData setPerkType(int perkType) {
        this.perkType = perkType;
        return this;
    }

    public String toDisplayString() {
        return String.format("%s%s %s", branchId, perkName, level);
    }

    /**
     * These checks compare by identity against the enum constant, so a null state makes all three
     * of them false.
     */
    public boolean isLearned() {
        return state == LearnStatus.LEARNED;
    }

    public boolean isAvailable() {
        return state == LearnStatus.AVAILABLE;
    }

    public boolean isEquipped() {
        return state == LearnStatus.EQUIPPED;
    }

    /**
     * True for any state other than UNLEARNED and AVAILABLE, including null: LEARNED and EQUIPPED
     * give true, while AVAILABLE and UNLEARNED give false.
     */
    public boolean isOwned() {
        return this.state != LearnStatus.UNLEARNED && !this.isAvailable();
    }

    /**
     * Mirrors EquippedPerkData.matches: name, level and branch id must all agree, with null
     * counted equal to null.
     */
    public boolean matches(EquippedPerkData equippedPerk) {
        return Objects.equals(getPerkName(), equippedPerk.getPerkName())
                && getLevel() == equippedPerk.getLevel()
                && Objects.equals(branchId, equippedPerk.getBranchId());
    }

    /**
     * Builds the tooltip text for the current state. An available perk gets its XP cost, then one
     * line per needed item with that item's display name and amount. Learned and equipped perks
     * each get a fixed hint, and anything else, including an unlearned or null state, gets the
     * prerequisite hint.
     */
    public StringBuilder describeRequirements() {
        final StringBuilder description = new StringBuilder();
        if (this.isAvailable()) {
            description.append("Опыт: ").append(this.getNeedXP()).append(" ед.");
            // needItems must be non-null here; each item id is turned into text with
            // String.valueOf before the lookup, so a null id is looked up as the text "null".
            this.getNeedItems().forEach(requiredItem -> description.append("\n")
                    .append(ItemLookup.getStack(String.valueOf(requiredItem.getItemId())).getDisplayName())
                    .append(' ')
                    .append(requiredItem.getItemAmount())
                    .append(" шт."));
        } else if (this.isLearned()) {
            description.append("Для установки этого навыка\n нажмите ПКМ и выберите ячейку");
        } else if (this.isEquipped()) {
            description.append("Навык уже установлен в слот");
        } else {
            description.append("Для изучения требуется изучить\n предыдущие навыки этой ветки");
        }
        return description;
    }

    /**
     * Uses the same test order as describeRequirements, so each state's colour matches its text;
     * the last colour covers unlearned and null states.
     */
    public int getStateColor() {
        if (this.isAvailable()) return ColorPalette.CREAM;
        if (this.isLearned()) return ColorPalette.LIME;
        if (this.isEquipped()) return ColorPalette.AMBER;
        return ColorPalette.RED_ALT;
    }

    public ArrayList<ItemRequirementButton> getItemSlots() {
        return itemSlots;
    }

    /**
     * Each call appends one button per needed item without clearing earlier ones, so calling it
     * twice doubles the slots; an empty cost adds nothing.
     */
    public void fillItemSlots() {
        if (getNeedItems().isEmpty()) return;
        for (ItemData itemData : getNeedItems()) {
            itemSlots.add(new ItemRequirementButton(ItemLookup.createStack(itemData.getItemId(), itemData.getItemAmount())));
        }
    }

    @Override
    public String toString() {
        return "PerkData{" +
                "perkName='" + perkName + '\'' +
                ", branchId='" + branchId + '\'' +
                ", level=" + level +
                ", requiredPerks=" + requiredPerks +
                ", displayName='" + displayName + '\'' +
                ", needItemsData=" + needItems +
                ", resultData=" + results +
                ", needXP=" + needXP +
                ", x=" + x +
                ", y=" + y +
                ", perkType=" + perkType +
                '}';
    }
}
