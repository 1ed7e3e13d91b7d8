/*
 * Holds the data of one perk branch (id, slot count, sort position, name, label and perk list) as
 * a mutable object filled through chained setters. Each setter stores its argument unchecked and
 * returns the same instance, so calls can be strung after create(). getPerks hands back the very
 * list reference that setPerks received.
 */
package unnamed;

import java.util.List;

public class PerkBranchBuilder {
    private String branchId;
    private int slotsAvailable;
    private int sortIndex;
    private String name;
    private String label;
    private List<PerkData> perks;

    /**
     * Private, so code outside this class obtains instances only through create().
     */
    private PerkBranchBuilder() {
    }

    public static PerkBranchBuilder create() {
        return new PerkBranchBuilder();
    }

    public String getBranchId() {
        return branchId;
    }

    public PerkBranchBuilder setBranchId(String branchId) {
        this.branchId = branchId;
        return this;
    }

    public int getSlotsAvailable() {
        return slotsAvailable;
    }

    public PerkBranchBuilder setSlotsAvailable(int slotsAvailable) {
        this.slotsAvailable = slotsAvailable;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public PerkBranchBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    /** Second name of getSlotsAvailable. */
    public int getSlotCount() {
        return this.getSlotsAvailable();
    }

    /** The branch colour as six hex digits without '#': the label the server sends. */
    public String getColorHex() {
        return this.label;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public PerkBranchBuilder setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
        return this;
    }

    public String getName() {
        return name;
    }

    public PerkBranchBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public List<PerkData> getPerks() {
        return perks;
    }

    public PerkBranchBuilder setPerks(List<PerkData> perks) {
        this.perks = perks;
        return this;
    }

    @Override
    public String toString() {
        // The text is headed BranchData and lists id, slot count, sort index and name; label and
        // perks are left out.
        return "BranchData{" +
                "branchId='" + branchId + '\'' +
                ", slotsAvailable=" + slotsAvailable +
                ", sortIndex=" + sortIndex +
                ", name='" + name + '\'' +
                '}';
    }
}
