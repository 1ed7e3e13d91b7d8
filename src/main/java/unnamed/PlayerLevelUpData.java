/*
 * Gathers what PerkBranchListPacket reads for one player: a record id, the player's id and
 * nickname, an XP amount and the state of every branch. Setters chain off create(), and
 * getBranches and getExperience simply forward to the plain getters.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public class PlayerLevelUpData {
    private UUID uuid;
    private UUID playerUuid;
    private String playerNickname;
    private int xpAmount;
    /**
     * Holds one entry per branch, in the order the packet listed them; the list is kept by
     * reference.
     */
    private List<BranchStateData> branchesStateData;

    private PlayerLevelUpData() {
    }

    public static PlayerLevelUpData create() {
        return new PlayerLevelUpData();
    }

    public PlayerLevelUpData setUuid(UUID uuid) {
        this.uuid = uuid;
        return this;
    }

    public PlayerLevelUpData setPlayerUuid(UUID playerUuid) {
        this.playerUuid = playerUuid;
        return this;
    }

    public PlayerLevelUpData setPlayerNickname(String playerNickname) {
        this.playerNickname = playerNickname;
        return this;
    }

    public PlayerLevelUpData setXpAmount(int xpAmount) {
        this.xpAmount = xpAmount;
        return this;
    }

    public PlayerLevelUpData setBranchesStateData(List<BranchStateData> branchesStateData) {
        this.branchesStateData = branchesStateData;
        return this;
    }

    public UUID getUuid() {
        return uuid;
    }

    public UUID getPlayerUuid() {
        return playerUuid;
    }

    public String getPlayerNickname() {
        return playerNickname;
    }

    public int getXpAmount() {
        return xpAmount;
    }

    public List<BranchStateData> getBranchesStateData() {
        return branchesStateData;
    }

    /** A second name of getBranchesStateData. */
    public List<BranchStateData> getBranches() {
        return this.getBranchesStateData();
    }

    /** A second name of getXpAmount. */
    public int getExperience() {
        return this.getXpAmount();
    }

    @Override
    public String toString() {
        // branchesStateData must be set first, because its toString is called directly rather than
        // through string concatenation.
        return "PlayerLevelUpData{" +
                "uuid=" + uuid +
                ", playerUUID='" + playerUuid + '\'' +
                ", playerNickname='" + playerNickname + '\'' +
                ", xpAmount=" + xpAmount +
                ", branchesStateData=" + branchesStateData.toString() +
                '}';
    }
}
