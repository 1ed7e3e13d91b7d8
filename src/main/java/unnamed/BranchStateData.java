/*
 * Holds one branch's client-side state as PerkBranchListPacket assembles it: the branch id, the
 * perks equipped in its slots and the branch definition. Values are set through chained setters on
 * an instance from create(). The list and the builder are stored by reference, not copied.
 */
package unnamed;

import java.util.List;

public class BranchStateData {
    private String branchId;
    /**
     * Equipped perks for this branch; each entry carries its own slot index.
     */
    private List<EquippedPerkData> slotsPerks;
    private PerkBranchBuilder branchData;

    private BranchStateData() {
    }

    public static BranchStateData create() {
        return new BranchStateData();
    }

    public BranchStateData setBranchData(PerkBranchBuilder branchData) {
        this.branchData = branchData;
        return this;
    }

    public BranchStateData setBranchId(String branchId) {
        this.branchId = branchId;
        return this;
    }

    public BranchStateData setSlotsPerks(List<EquippedPerkData> slotsPerks) {
        this.slotsPerks = slotsPerks;
        return this;
    }

    public PerkBranchBuilder getBranchData() {
        return branchData;
    }

    public String getBranchId() {
        return branchId;
    }

    public List<EquippedPerkData> getSlotsPerks() {
        return slotsPerks;
    }

    @Override
    public String toString() {
        // branchData must be set before this is called, because it is dereferenced directly.
        return "BranchStateData{" +
                "branchData=" + "'" +
                branchData.toString() + "'" +
                "branchId=" + "'" +
                branchId + "'" +
                ", slotsPerks=" + slotsPerks +
                '}';
    }
}
