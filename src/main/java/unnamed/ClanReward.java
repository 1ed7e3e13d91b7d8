/*
 * Pairs a reward section with an integer amount, both fixed at construction; the nested enum
 * offers a single section, CREDITS.
 */
package unnamed;

public class ClanReward
{
    private final RewardSection section;
    private final int           amount;
    
    public ClanReward(final RewardSection section, final int amount) {
        this.section = section;
        this.amount = amount;
    }
    
    public int getAmount() {
        return this.amount;
    }
    
    public RewardSection getSection() {
        return this.section;
    }
    
    public enum RewardSection
    {
        CREDITS;
    }
}
