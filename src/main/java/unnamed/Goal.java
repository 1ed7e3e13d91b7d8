package unnamed;

/**
 * One behaviour of a mob, run by a TaskSelector: it starts when canUse says so, ticks while
 * canContinueToUse holds, and stops when it no longer does or a more important goal needs the
 * same controls (the flags of GoalFlags).
 */
public abstract class Goal {
    public int flags;

    public abstract boolean canUse();

    /**
     * By default a running goal goes on for as long as it could start.
     */
    public boolean canContinueToUse() {
        return this.canUse();
    }

    /** Whether a goal of higher priority may stop this one. */
    public boolean isInterruptible() {
        return true;
    }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return this.flags;
    }

    /**
     * Writes the same field as setFlags; both sets of names read and write flags.
     */
    public void setMutexBits(int flags) {
        this.setFlags(flags);
    }

    public int getMutexBits() {
        return this.flags;
    }
}
