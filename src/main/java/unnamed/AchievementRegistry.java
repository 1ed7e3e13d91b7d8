package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Every registered achievement, and the bounds of the achievement grid that they span.
 */
public class AchievementRegistry {

    /**
     * Set from outside; adding to the list does not change them.
     */
    public static int minColumn;
    public static int minRow;
    public static int maxColumn;
    public static int maxRow;

    public static final List<Achievement> achievements = new ArrayList<>();
}
