package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The quest log as the server sends it: the quest titles of each category in their stored order,
 * each quest's text, goal, level and objective lines ("name:progress"), the quest selected in the
 * log, the quest pinned to the HUD ("category:title", empty when none) and the alert flag of each
 * quest. Quests are keyed "category:title".
 */
public class QuestData {
    public Map<String, List<String>> questsByCategory = new HashMap<>();
    public Map<String, String> questTexts = new HashMap<>();
    public Map<String, String> questTargets = new HashMap<>();
    public Map<String, Integer> questLevels = new HashMap<>();
    public Map<String, Vector<String>> questLines = new HashMap<>();
    public String selectedCategory = "";
    public String selectedTitle = "";
    public String pinnedQuest = "";
    public HashMap<String, Boolean> alerts = new HashMap<>();
    /** Title and level of the selected quest, brought up to date by the selected quest's getters. */
    public String name = "";
    public int level;

    public void read(DataComponent nbt) {
        // The category map is built apart and swapped in whole, so a category missing from this
        // message disappears. Texts, goals, levels and lines are cleared, so each read replaces
        // the log rather than merging into it.
        HashMap<String, List<String>> categories = new HashMap<>();
        this.questTexts.clear();
        this.questTargets.clear();
        this.questLevels.clear();
        this.questLines.clear();
        NBTTagList list = nbt.getList("Categories", 10);
        for (int i = 0; i < list.size(); ++i) {
            DataComponent category = list.getCompound(i);
            String categoryName = category.getString("Category");
            NBTTagList quests = category.getList("Quests", 10);
            List<String> titles = new ArrayList<>();
            for (int q = 0; q < quests.size(); ++q) {
                DataComponent quest = quests.getCompound(q);
                String title = quest.getString("Title");
                // A repeated category and title in one message keeps the later quest's data. A
                // repeated category name keeps only the later category's title list.
                String key = categoryName + ":" + title;
                titles.add(title);
                this.questTexts.put(key, quest.getString("Text"));
                this.questTargets.put(key, quest.getString("Target"));
                this.questLevels.put(key, quest.getInt("Level"));
                // Type 8 asks for a list of string tags.
                NBTTagList lines = quest.getList("Lines", 8);
                Vector<String> objectives = new Vector<>();
                for (int l = 0; l < lines.size(); ++l) {
                    objectives.add(lines.getString(l));
                }
                this.questLines.put(key, objectives);
            }
            categories.put(categoryName, titles);
        }
        this.questsByCategory = categories;
        this.selectedCategory = nbt.getString("SelectedCategory");
        this.selectedTitle = nbt.getString("SelectedQuest");
        this.pinnedQuest = nbt.getString("PinnedQuest");
        this.alerts = QuestSerializer.deserialize(nbt.getList("Alerts", 10));
        // Called for its side effect only: it sets name and level for the new selection.
        this.selectedKey();
    }

    /** The quest's text, or null when the log has no such quest. */
    public String getQuestText(String category, String title) {
        return this.questTexts.get(category + ":" + title);
    }

    /** The quest's objective lines, or null when the log has no such quest. */
    public Vector<String> getQuestLines(String category, String title) {
        return this.questLines.get(category + ":" + title);
    }

    /** The selected quest's text, empty when none is selected. */
    public String getDescription() {
        String text = this.questTexts.get(this.selectedKey());
        return text == null ? "" : text;
    }

    /** The selected quest's goal, empty when it has none. */
    public String getTarget() {
        String target = this.questTargets.get(this.selectedKey());
        return target == null ? "" : target;
    }

    /** The selected quest's objective lines. */
    public List<String> getTasks() {
        Vector<String> lines = this.questLines.get(this.selectedKey());
        // When the quest exists, this is the stored Vector itself, so changes to it reach the log.
        // Otherwise it is a fresh empty list.
        return lines == null ? new ArrayList<>() : lines;
    }

    /**
     * Every getter that calls this resets name and level. With nothing selected the key is ":",
     * which matches only a quest with an empty category and title.
     */
    private String selectedKey() {
        String key = this.selectedCategory + ":" + this.selectedTitle;
        this.name = this.selectedTitle;
        Integer questLevel = this.questLevels.get(key);
        this.level = questLevel == null ? 0 : questLevel;
        return key;
    }
}
