package unnamed;

/**
 * Makes the mob jump repeatedly while it is in water or lava.
 */
public class RandomSpeakGoal extends Goal {
    public RandomSpeakGoal(MobEntity entity) {
        this.mob = entity;
        this.setFlags(4);
        // Done once in the constructor, so the navigation floats even when this goal is not
        // running.
        entity.getNavigation().setCanFloat(true);
    }

    @Override
    public boolean canUse() {
        return this.mob.isInWater() || this.mob.isInLava();
    }

    @Override
    public void tick() {
        // Jumps on about 80% of ticks.
        if (this.mob.getRandom().nextFloat() < 0.8F) {
            this.mob.getJumpControl().jump();
        }
    }

    public MobEntity mob;
}
