/*
 * Describes a branch by name and sort order, plus two lists of perk names, one allowed and one
 * blocked. Instances come from create() and are filled by chained setters. The lists are kept by
 * reference, so later changes to them show through the getters.
 */
package unnamed;

import java.util.List;

public class PerkBranchConfig {
    private String name;
    private int sortOrder;
    private List<String> allowedPerks;
    private List<String> blockedPerks;

    private PerkBranchConfig() {
    }

    public static PerkBranchConfig create() {
        return new PerkBranchConfig();
    }

    public String getName() {
        return name;
    }

    public PerkBranchConfig setName(String name) {
        this.name = name;
        return this;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public PerkBranchConfig setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public List<String> getAllowedPerks() {
        return allowedPerks;
    }

    public PerkBranchConfig setAllowedPerks(List<String> allowedPerks) {
        this.allowedPerks = allowedPerks;
        return this;
    }

    public List<String> getBlockedPerks() {
        return blockedPerks;
    }

    public PerkBranchConfig setBlockedPerks(List<String> blockedPerks) {
        this.blockedPerks = blockedPerks;
        return this;
    }
}
