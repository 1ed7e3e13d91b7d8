/*
 * Objective record tying a name and a ScoreCriteria to a scoreboard; the display name starts as
 * the name, and changing it notifies the scoreboard through onObjectiveChanged.
 */
package unnamed;

public class ModelItem {
    public AbstractSlotModel scoreboard;

    public String name;

    public ScoreCriteria criteria;

    public String displayName;

    public ModelItem(AbstractSlotModel scoreboard, String name, ScoreCriteria criteria) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.criteria = criteria;
        this.displayName = name;
    }

    public AbstractSlotModel getScoreboard() {
        return this.scoreboard;
    }

    public String getName() {
        return this.name;
    }

    public ScoreCriteria getCriteria() {
        return this.criteria;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        // Runs after the assignment so the scoreboard sees the new name; a null name is accepted.
        this.scoreboard.onObjectiveChanged(this);
    }
}
