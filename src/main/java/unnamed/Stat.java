package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A counted statistic of the player, known by its id; achievements are stats too.
 */
public class Stat {

    /** Every registered stat, by id. */
    public static final Map<String, Stat> registry = new LinkedHashMap<>();

    public final String statId;
    private final ChatComponent statName;
    /** An independent stat is counted on the client alone and never sent to the server. */
    public boolean independent;
    private Class achievementClass;
    /** Turns a counted value into the text shown for it. */
    private final NameResolver formatter;

    public Stat(String statId, ChatComponent statName, NameResolver formatter) {
        this.statId = statId;
        this.statName = statName;
        this.formatter = formatter;
    }

    public Stat(String statId, ChatComponent statName) {
        // Without a formatter the count shows as the plain number, so 42 reads as "42".
        this(statId, statName, String::valueOf);
    }

    public String format(int value) {
        return this.formatter.nameOf(value);
    }

    public Stat registerStat() {
        // Ids are unique across all stats. A duplicate throws and leaves the first stat
        // registered.
        if (registry.containsKey(this.statId)) {
            throw new RuntimeException("Duplicate stat id: \"" + this.statId + "\"");
        }
        registry.put(this.statId, this);
        return this;
    }

    /**
     * This returns this so that calls can chain, like registerStat.
     */
    public Stat setIndependentStat() {
        this.independent = true;
        return this;
    }

    public boolean isAchievement() {
        // Plain stats answer false. Only a subclass can say otherwise.
        return false;
    }

    public ChatComponent getStatName() {
        return this.statName;
    }

    /**
     * The name as shown in chat.
     */
    public ChatComponent getFormattedText() {
        // This returns the same component as getStatName, with no styling added here.
        return this.statName;
    }

    public Stat setAchievementClass(Class clazz) {
        this.achievementClass = clazz;
        return this;
    }

    public Class getAchievementClass() {
        return this.achievementClass;
    }
}
