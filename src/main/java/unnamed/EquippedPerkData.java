/*
 * Identifies a perk placed in a branch slot by name, branch id, level and slot index, and resolves
 * it against full branch definitions. findPerk and findResults walk the branches and their perks
 * in list order and stop at the first perk that matches on name, level and branch id. The slot
 * index plays no part in matching.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EquippedPerkData {
    private String perkName;
    private String branchId;
    private int level;
    private int branchSlotIndex;

    private EquippedPerkData() {
    }

    public static EquippedPerkData create() {
        return new EquippedPerkData();
    }

    /**
     * Returns the first matching perk's own results list, not a copy, or a new empty list when no
     * branch holds a match; availableBranches must not be null.
     */
    public List<ResultData> findResults(List<PerkBranchBuilder> availableBranches) {
        for (PerkBranchBuilder branch : availableBranches) {
            for (PerkData perk : branch.getPerks()) {
                if (matches(perk)) {
                    return perk.getResults();
                }
            }
        }
        return new ArrayList<>();
    }

    public PerkData findPerk(List<PerkBranchBuilder> availableBranches) {
        for (PerkBranchBuilder branch : availableBranches) {
            for (PerkData perk : branch.getPerks()) {
                if (matches(perk)) {
                    return perk;
                }
            }
        }
        // Unlike findResults, a miss yields null, so callers must check the result before using
        // it.
        return null;
    }

    public boolean matches(PerkData perk) {
        // Objects.equals counts two null names or ids as equal, so a perk with no branch id
        // matches an equipped entry that also has none.
        return Objects.equals(getPerkName(), perk.getPerkName())
                && getLevel() == perk.getLevel()
                && Objects.equals(branchId, perk.getBranchId());
    }

    public String toDisplayString() {
        // Branch id and perk name are joined with no separator: branch "b", name "dash" and level
        // 2 give "bdash 2".
        return String.format("%s%s %s", branchId, perkName, level);
    }

    public String getPerkName() {
        return perkName;
    }

    public EquippedPerkData setPerkName(String perkName) {
        this.perkName = perkName;
        return this;
    }

    public String getBranchId() {
        return branchId;
    }

    public EquippedPerkData setBranchId(String branchId) {
        this.branchId = branchId;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public EquippedPerkData setLevel(int level) {
        this.level = level;
        return this;
    }

    /** Second name of getBranchSlotIndex: the slot of the branch the perk is equipped in. */
    public int getSlot() {
        return this.getBranchSlotIndex();
    }

    public int getBranchSlotIndex() {
        return branchSlotIndex;
    }

    public EquippedPerkData setBranchSlotIndex(int branchSlotIndex) {
        this.branchSlotIndex = branchSlotIndex;
        return this;
    }

    @Override
    public String toString() {
        return "EquippedPerkData{"
                + "perkName='" + perkName + '\''
                + ", branchId='" + branchId + '\''
                + ", level=" + level
                + ", branchSlotIndex=" + branchSlotIndex
                + '}';
    }
}
