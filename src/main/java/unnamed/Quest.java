package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A quest as the quest screen shows it: its title, its description and the stacks it rewards.
 */
public class Quest {
    public String title;
    public String description;
    public final Rewards rewardInfo = new Rewards();

    public Quest(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public Rewards getRewards() {
        return this.rewardInfo;
    }

    /**
     * The reward stacks in the order they are shown.
     */
    public static class Rewards {
        public final List<ItemStack2> entries = new ArrayList<>();

        public List<ItemStack2> getItems() {
            return this.entries;
        }
    }
}
