package unnamed;

/**
 * Variation of the nearest target goal that only runs while the mob itself
 * is not tamed.
 */
public class NonTamedTargetGoal extends NearestTargetGoal {
    public NonTamedTargetGoal(CreatureEntity mob, Class c, int freq, boolean fastest) {
        super(mob, c, freq, fastest);
        this.creature = mob;
    }

    @Override
    public boolean canUse() {
        // Checked first, so a tamed mob never runs the parent search.
        return !this.creature.isTamed() && super.canUse();
    }

    public CreatureEntity creature;
}
