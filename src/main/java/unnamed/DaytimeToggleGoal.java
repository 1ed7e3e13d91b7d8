/*
 * Flips the entity's routine daytime flag whenever it no longer matches the world clock, unless
 * the entity is sleeping, riding or its routine is locked.
 */
package unnamed;

public class DaytimeToggleGoal extends Goal {

    public Context2 entity;

    public DaytimeToggleGoal(Context2 entity) {
        this.entity = entity;
        setFlags(GoalFlags.MOVE);
    }

    @Override
    public boolean canUse() {
        if(entity.isSleeping() || entity.isRiding() || entity.routine.locked) return false;
        // The clock wraps every 24000 ticks and its first half counts as day, so time 30000 gives
        // 6000, which is day.
        boolean dayTime = (entity.world.getWorldTime() % 24000L) < 12000L;
        return dayTime != entity.routine.daytimeFlag;
    }

    @Override
    public void start() {
        entity.routine.setDaytimeFlag(!entity.routine.daytimeFlag);
    }
}
