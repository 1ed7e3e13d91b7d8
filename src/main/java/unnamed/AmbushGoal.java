/*
 * By day the vehicle may pick a villager close to it, turn angry and watch it; a 400-tick
 * countdown in tick ends the goal, and stop then clears the anger and the target.
 */
package unnamed;

/**
 * Occasionally makes the vehicle angry at a nearby Villager during daytime for 400 ticks.
 */
public class AmbushGoal extends Goal {
    public EntityVehicle mob;
    public Villager target;
    public int angerTicks;

    public AmbushGoal(EntityVehicle mob2) {
        mob = mob2;
        setFlags(3);
    }

    @Override
    public boolean canUse() {
        if (!mob.world.isDaytime()) {
            return false;
        }

        // On average this passes once per 8000 checks.
        if (mob.getRandom().nextInt(8000) != 0) {
            return false;
        }

        // The search box is the vehicle's bounds grown by 6 horizontally and by 2 vertically.
        target = (Villager)mob.world.getClosestEntity(Villager.class, mob.boundingBox.expand(6.0, 2.0, 6.0), mob);

        return target != null;
    }

    @Override
    public boolean canContinueToUse() {
        return angerTicks > 0;
    }

    @Override
    public void start() {
        angerTicks = 400;
        mob.setAngry(true);
    }
    
    @Override
    public void stop() {
        mob.setAngry(false);
        target = null;
    }

    @Override
    public void tick() {
        mob.getLookControl().setLookAt(target, 30.0f, 30.0f);
        --angerTicks;
    }
}
