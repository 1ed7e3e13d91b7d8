/*
 * Sends a creature to the inside of the nearest village door when it is night, raining or in a
 * biome without rain, in a world with sky light. canUse also rolls a one-in-50 chance and skips
 * while the creature is within 2 blocks of the door it last reached. start walks there, and stop
 * stores that door's inside X and Z, with -1 in lastDoorX meaning there is none.
 */
package unnamed;

public class MoveToDoorGoal extends Goal {
    public CreatureEntity entity;
    public VillageDoorInfo doorTarget;
    public int lastDoorX = -1;
    public int lastDoorZ = -1;

    public MoveToDoorGoal(CreatureEntity entity) {
        this.entity = entity;
        this.setMutexBits(1);
    }

    @Override
    public boolean canUse() {
        int x = MathHelper.floor(this.entity.posX);
        int y = MathHelper.floor(this.entity.posY);
        int z = MathHelper.floor(this.entity.posZ);
        if ((!this.entity.worldObj.isDaytime() || this.entity.worldObj.isRaining() || !this.entity.worldObj.getBiome(x, z).hasRain()) && this.entity.worldObj.provider.hasSkyLight()) {
            if (this.entity.getRNG().nextInt(50) != 0) {
                return false;
            } else if (this.lastDoorX != -1 && this.entity.getDistanceSq(this.lastDoorX, this.entity.posY, this.lastDoorZ) < 4.0D) {
                return false;
            } else {
                Village village = this.entity.worldObj.villageCollection.findNearestVillage(x, y, z, 14);
                if (village == null) {
                    return false;
                } else {
                    this.doorTarget = village.findNearestDoor(x, y, z);
                    return this.doorTarget != null;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean canContinueToUse() {
        return !this.entity.getNavigator().isPathFinished();
    }

    @Override
    public void start() {
        // Clearing lastDoorX turns off the last-door check until stop records this door.
        this.lastDoorX = -1;
        // Beyond 16 blocks (256 squared) the creature heads for a random point toward the door,
        // within 14 blocks horizontally and 3 vertically; if no point is found it does not move.
        if (this.entity.getDistanceSq(this.doorTarget.getInsideX(), this.doorTarget.doorY, this.doorTarget.getInsideZ()) > 256.0D) {
            Vec3 target = PathFinder.findRandomTargetTowards(this.entity, 14, 3, Vec3.create(this.doorTarget.getInsideX() + 0.5D, this.doorTarget.getDoorY(), this.doorTarget.getInsideZ() + 0.5D));
            if (target != null) {
                this.entity.getNavigator().tryMoveTo(target.xPos, target.yPos, target.zPos, 1.0D);
            }
        } else {
            this.entity.getNavigator().tryMoveTo(this.doorTarget.getInsideX() + 0.5D, this.doorTarget.getDoorY(), this.doorTarget.getInsideZ() + 0.5D, 1.0D);
        }

    }

    @Override
    public void stop() {
        this.lastDoorX = this.doorTarget.getInsideX();
        this.lastDoorZ = this.doorTarget.getInsideZ();
        this.doorTarget = null;
    }
}
