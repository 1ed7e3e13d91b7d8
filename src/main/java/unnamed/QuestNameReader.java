package unnamed;

/**
 * Reads a quest key as the quest log writes it, "category:title", into its category and title.
 * A key without a colon is all title.
 */
public class QuestNameReader {
    private String category = "";
    private String name = "";

    public void read(String key) {
        // Only the first colon splits the key, so a title may hold colons and a category may not.
        // For example, "Main:Act:1" gives category "Main" and title "Act:1".
        int colon = key.indexOf(':');
        if (colon < 0) {
            this.category = "";
            this.name = key;
        } else {
            this.category = key.substring(0, colon);
            this.name = key.substring(colon + 1);
        }
    }

    public String getCategory() {
        return this.category;
    }

    /** The quest's title. */
    public String getName() {
        return this.name;
    }
}
