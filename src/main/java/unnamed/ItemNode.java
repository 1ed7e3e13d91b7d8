/*
 * Holds one player's integer score under an objective and scoreboard, and reports each real change
 * to the scoreboard through onScoreUpdated. addScore, removeScore and increment throw when the
 * objective's criterion is read-only, while update recomputes the score from the criterion for a
 * list of players and skips that check, so read-only criteria such as health are still refreshed.
 * SCORE_COMPARATOR orders nodes by ascending score.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public class ItemNode {
    /**
     * Static singleton score comparator. Compares based on two scores.
     */
    public static Comparator SCORE_COMPARATOR = new Comparator() {
        // Integer.compare avoids the overflow a subtraction could hit, e.g. MIN_VALUE minus 1.
        public int compareScores(ItemNode first, ItemNode second) {
            return Integer.compare(first.getScore(), second.getScore());
        }

        @Override
        public int compare(Object first, Object second) {
            // The raw Comparator casts both arguments, so a non-ItemNode element throws
            // ClassCastException.
            return this.compareScores((ItemNode) first, (ItemNode) second);
        }
    };

    /**
     * The scoreboard this score belongs to
     */
    public AbstractSlotModel scoreboard;

    /**
     * The objective this score belongs to
     */
    public ModelItem objective;

    /**
     * The name this score is kept for
     */
    public String playerName;

    /**
     * Current score
     */
    public int score;

    public ItemNode(AbstractSlotModel scoreboard, ModelItem objective, String playerName) {
        this.scoreboard = scoreboard;
        this.objective = objective;
        this.playerName = playerName;
    }

    public void addScore(int amount) {
        if (this.objective.getCriteria().isReadOnly()) {
            throw new IllegalStateException("Cannot modify read-only score");
        } else {
            // Plain int arithmetic: no bounds are enforced and overflow wraps.
            this.setScore(this.getScore() + amount);
        }
    }

    public void removeScore(int amount) {
        if (this.objective.getCriteria().isReadOnly()) {
            throw new IllegalStateException("Cannot modify read-only score");
        } else {
            this.setScore(this.getScore() - amount);
        }
    }

    public void increment() {
        if (this.objective.getCriteria().isReadOnly()) {
            throw new IllegalStateException("Cannot modify read-only score");
        } else {
            // addScore repeats the same read-only check before changing anything.
            this.addScore(1);
        }
    }

    /**
     * Returns the current score.
     */
    public int getScore() {
        return this.score;
    }

    /**
     * No read-only check here; the scoreboard is notified only when the value differs, so setting
     * 5 over 5 sends nothing.
     */
    public void setScore(int newScore) {
        int oldScore = this.score;
        this.score = newScore;

        if (oldScore != newScore) {
            this.getScoreboard().onScoreUpdated(this);
        }
    }

    public ModelItem getObjective() {
        return this.objective;
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public AbstractSlotModel getScoreboard() {
        return this.scoreboard;
    }

    public void update(List players) {
        // Calls setScore directly, so read-only criteria are allowed on this path.
        this.setScore(this.objective.getCriteria().calculateScore(players));
    }
}
