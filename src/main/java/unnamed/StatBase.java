/*
 * Base score criterion that stores its name, registers itself in criteriaRegistry when
 * constructed, scores every player list as 0 and allows direct edits.
 */
package unnamed;

import java.util.List;

public class StatBase implements ScoreCriteria {
    /**
     * Name of the stat.
     */
    public String criteriaName;

    public StatBase(String name) {
        this.criteriaName = name;
        criteriaRegistry.put(name, this);
    }

    @Override
    public String getName() {
        return this.criteriaName;
    }

    @Override
    public int calculateScore(List players) {
        return 0;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }
}
