/*
 * At night, when the entity is within 1.5 blocks of a door's inside in a village found with
 * argument 16, turns off its navigator's door opening and passing. The goal holds until day comes,
 * the door becomes active or the entity no longer faces it. Each tick adds to the door's inside
 * count; stop turns both options back on and drops the door.
 */
package unnamed;

/**
 * At night, while the entity is close to a village door, keeps it from
 * opening or passing through doors.
 */
public class OpenDoorGoal extends Goal {
    public OpenDoorGoal(CreatureEntity entity) {
        this.mob = entity;
    }

    @Override
    public boolean canUse() {
        if (this.mob.world.isDaytime()) {
            return false;
        } else {
            Village mapgenvillage = this.mob.world.villages.findNearestVillage(MathHelper.floor(this.mob.posX), MathHelper.floor(this.mob.posY), MathHelper.floor(this.mob.posZ), 16);

            if (mapgenvillage == null) {
                return false;
            } else {
                this.door = mapgenvillage.getDoorInfo(MathHelper.floor(this.mob.posX), MathHelper.floor(this.mob.posY), MathHelper.floor(this.mob.posZ));

                if (this.door == null) {
                    return false;
                } else {
                    // 2.25 is 1.5 squared, measured from floored block coordinates.
                    return this.door.distanceSqToInside(MathHelper.floor(this.mob.posX), MathHelper.floor(this.mob.posY), MathHelper.floor(this.mob.posZ)) < 2.25D;
                }
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        // Reads door directly, so it relies on canUse having set it; isFacing is given only x and
        // z.
        return !this.mob.world.isDaytime() && !this.door.active && this.door.isFacing(MathHelper.floor(this.mob.posX), MathHelper.floor(this.mob.posZ));
    }

    @Override
    public void start() {
        this.mob.getNavigation().setCanOpenDoors(false);
        this.mob.getNavigation().setCanPassDoors(false);
    }

    @Override
    public void stop() {
        // Both options are set to true rather than restored to earlier values.
        this.mob.getNavigation().setCanOpenDoors(true);
        this.mob.getNavigation().setCanPassDoors(true);
        this.door = null;
    }

    @Override
    public void tick() {
        this.door.incrementInsideCount();
    }

    public CreatureEntity mob;
    public VillageDoorInfo door;
}
