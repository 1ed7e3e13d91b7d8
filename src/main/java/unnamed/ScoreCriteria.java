/*
 * Score criterion contract with built-in instances; each StatBase constructed, these included,
 * registers itself by name in the shared criteriaRegistry map.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ScoreCriteria {
    /**
     * A plain HashMap keyed by name, so a repeated name replaces the earlier entry.
     */
    Map criteriaRegistry = new HashMap();

    ScoreCriteria DUMMY = new StatBase("dummy");

    ScoreCriteria DEATH_COUNT = new StatBase("deathCount");

    ScoreCriteria PLAYER_KILL_COUNT = new StatBase("playerKillCount");

    ScoreCriteria TOTAL_KILL_COUNT = new StatBase("totalKillCount");

    ScoreCriteria HEALTH = new HealthCriteria("health");

    String getName();

    int calculateScore(List list);

    boolean isReadOnly();
}
