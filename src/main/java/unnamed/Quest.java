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
     * The quest handed in, as the server sends it (the side protocol's
     * {@link IncomingType#QuestCompletion}): its title, description and reward stacks.
     */
    public static Quest read(DataComponent data) {
        Quest quest = new Quest(data.getString("Title"), data.getString("Text"));
        // Type 10 asks for a list of compound tags.
        NBTTagList rewards = data.getTagList("Rewards", 10);
        for (int i = 0; i < rewards.tagCount(); i++) {
            ItemStack stack = ItemStack.load(rewards.getCompoundTagAt(i));
            // A stack that loads as null is left out, so there can be fewer rewards than tags.
            if (stack != null) {
                quest.rewardInfo.entries.add(new ItemStack2(stack));
            }
        }
        return quest;
    }

    /**
     * The reward stacks in the order they are shown.
     */
    public static class Rewards {
        public final List<ItemStack2> entries = new ArrayList<>();

        /**
         * This is the live list, so a caller that adds to it changes the quest's rewards.
         */
        public List<ItemStack2> getItems() {
            return this.entries;
        }
    }
}
