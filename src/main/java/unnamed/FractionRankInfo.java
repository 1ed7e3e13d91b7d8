/*
 * Immutable record of one rank's data for a faction: its index, member limit, money and point
 * costs, and a description. The constructor sets all of these once and checks none of them, so
 * negative costs or a null description pass through as given.
 */
package unnamed;

public class FractionRankInfo {
    private final int rankIndex;
    private final int maxMembers;
    private final int costMoney;
    private final int costPoints;
    private final String description;
    private final Faction type;

    public FractionRankInfo(int rankIndex,
                            int maxMembers,
                            int costMoney,
                            int costPoints,
                            String description,
                            Faction type) {
        this.rankIndex = rankIndex;
        this.maxMembers = maxMembers;
        this.costMoney = costMoney;
        this.costPoints = costPoints;
        this.description = description;
        this.type = type;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public int getMaxMembers() {
        return maxMembers;
    }

    public int getCostMoney() {
        return costMoney;
    }

    public int getCostPoints() {
        return costPoints;
    }

    public String getDescription() {
        return description;
    }

    public Faction getType() {
        return type;
    }
}
