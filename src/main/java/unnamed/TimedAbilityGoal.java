package unnamed;

/**
 * Door interaction goal that opens the door when it starts and, if enabled,
 * closes it again when it stops. While closing is enabled it keeps running
 * for a limited number of ticks.
 */
public class TimedAbilityGoal extends DoorInteractGoal {

    public TimedAbilityGoal(MobEntity mob, boolean timed) {
        super(mob);
        this.mob = mob;
        this.timed = timed;
    }

    @Override
    public boolean canContinueToUse() {
        // Stops after 20 ticks when closing is enabled; with closing disabled it never continues
        // past the first tick.
        return this.timed && this.cooldownTicks > 0 && super.canContinueToUse();
    }

    @Override
    public void start() {
        // Reset on every start, so each run gets a fresh 20-tick window before the door closes.
        this.cooldownTicks = 20;
        this.door.setOpen(this.mob.world, this.doorX, this.doorY, this.doorZ, true);
    }

    @Override
    public void stop() {
        if (this.timed) {
            this.door.setOpen(this.mob.world, this.doorX, this.doorY, this.doorZ, false);
        }
    }

    @Override
    public void tick() {
        // Counts down before the parent tick, so the twentieth tick makes the count zero and ends
        // the goal.
        --this.cooldownTicks;
        super.tick();
    }

    boolean timed;
    int cooldownTicks;
}
