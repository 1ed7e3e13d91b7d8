package unnamed;

/**
 * Goal that defers entirely to mob.navigation and never runs while the mob is riding.
 */
public class CombatGoal extends Goal{
    public Context2 mob;

    public CombatGoal(Context2 mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        // The null check keeps start, continue and reset from dereferencing a missing navigation.
        if (!mob.isRiding() && mob.navigation!=null)
            return mob.navigation.canUse();
        else
            return false;
    }

    @Override
    public void start() {
        // No null check here, because the goal only starts after canUse has seen a non-null
        // navigation.
        mob.navigation.start();
    }

    @Override
    public boolean canContinueToUse() {
        if (!mob.isRiding() && mob.navigation!=null)
            return mob.navigation.canContinue();
        else
            return false;
    }

    @Override
    public void stop() {
        if (mob.navigation!=null)
            mob.navigation.stop();
    }
}
