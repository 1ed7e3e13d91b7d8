package unnamed;

/**
 * Makes the entity's navigation avoid the sun during the day.
 */
public class StayIndoorsGoal extends Goal {
    public StayIndoorsGoal(CreatureEntity entity) {
        this.mob = entity;
    }

    @Override
    public boolean canUse() {
        // Runs all day and ends at nightfall, which turns sun avoidance back off.
        return this.mob.world.isDaytime();
    }

    @Override
    public void start() {
        this.mob.getNavigation().setAvoidSunlight(true);
    }

    @Override
    public void stop() {
        this.mob.getNavigation().setAvoidSunlight(false);
    }

    public CreatureEntity mob;
}
