package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Score objectives of a world and each player's points in them.
 */
public class Scoreboard {

    /** One player's points in one objective. */
    public static class Score {
        public final String playerName;
        public final ScoreObjective objective;
        public int points;

        public Score(String playerName, ScoreObjective objective) {
            this.playerName = playerName;
            this.objective = objective;
        }

        public void increment() {
            ++this.points;
        }

        public int getScorePoints() {
            return this.points;
        }
    }

    public final Map<ScoreCriteria, List<ScoreObjective>> objectivesByCriteria = new HashMap<>();
    public final Map<String, Map<ScoreObjective, Score>> scores = new HashMap<>();

    public void addObjective(ScoreCriteria criteria, ScoreObjective objective) {
        this.objectivesByCriteria.computeIfAbsent(criteria, c -> new ArrayList<>()).add(objective);
    }

    /** The objectives counting the given criteria; a new list the caller may change. */
    public Collection<ScoreObjective> getObjectivesForCriteria(ScoreCriteria criteria) {
        List<ScoreObjective> list = this.objectivesByCriteria.get(criteria);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public Score getValueFromObjective(String playerName, ScoreObjective objective) {
        return this.scores.computeIfAbsent(playerName, n -> new HashMap<>()).computeIfAbsent(objective, o -> new Score(playerName, o));
    }
}
