package unnamed;

/**
 * The controls a goal claims; two goals that share a flag cannot run at the same time.
 */
public final class GoalFlags {
    /**
     * Each flag is its own bit, so a goal claims several by OR-ing them: MOVE | LOOK is 3.
     */
    public static final int MOVE = 1;
    public static final int LOOK = 2;
    public static final int ATTACK = 4;

    private GoalFlags() {
    }
}
