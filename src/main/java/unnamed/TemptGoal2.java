/*
 * Makes a creature follow the closest player within 10 blocks who holds itemType, stopping 2.5
 * blocks short. start records the player's position and turns off the navigator's water avoidance;
 * stop restores it and waits 100 canUse calls before the next try. With trackMovement on, the goal
 * ends once the player, within 6 blocks, moves from the recorded spot or turns more than 5 in yaw
 * or pitch.
 */
package unnamed;

/**
 * Follows a nearby player holding the given item. With movement tracking
 * on, the goal stops when the player moves or turns while close by.
 */
public class TemptGoal2 extends Goal {
    public TemptGoal2(CreatureEntity mob, double speed, Item againstFear, boolean checkSight) {
        this.mob = mob;
        this.speed = speed;
        this.itemType = againstFear;
        this.trackMovement = checkSight;
        this.setFlags(3);
    }

    @Override
    public boolean canUse() {
        // The cooldown is spent one unit per canUse call, including the call made from
        // canContinueToUse.
        if (this.cooldown > 0) {
            --this.cooldown;
            return false;
        } else {
            this.target = this.mob.world.getClosestPlayerToEntity(this.mob, 10D);

            if (this.target == null) {
                return false;
            } else {
                ItemStack itemstack = this.target.getHeldItem();

                // A null held stack means an empty hand, which never tempts.
                if (itemstack == null) {
                    return false;
                } else {
                    return itemstack.getItem() == this.itemType;
                }
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        if (this.trackMovement) {
            if (this.mob.distanceSq(this.target) < 36.0D) {
                // 0.0100...02 is about 0.1 squared, so a step of more than about 0.1 block ends
                // the goal.
                if (this.target.distanceSqToPoint(this.lastX, this.lastY, this.lastZ) > 0.010000000000000002D) {
                    return false;
                }

                // Yaw and pitch are compared with the values stored on the last call, so turning
                // less than 5 per call does not end it.
                if (Math.abs((double) this.target.rotationYaw - this.lastTargetYaw) > 5.0D || Math.abs((double) this.target.rotationPitch - this.lastTargetPitch) > 5.0D) {
                    return false;
                }
            } else {
                // 36 is 6 squared; the position is refreshed only while the player is farther
                // away, so they may move freely until close.
                this.lastX = this.target.posX;
                this.lastY = this.target.posY;
                this.lastZ = this.target.posZ;
            }

            this.lastTargetYaw = (double) this.target.rotationYaw;
            this.lastTargetPitch = (double) this.target.rotationPitch;
        }

        // Rerunning canUse keeps the goal only while the same conditions hold: the player must
        // still be closest within 10 blocks and still hold the item.
        return this.canUse();
    }

    @Override
    public void start() {
        this.lastX = this.target.posX;
        this.lastY = this.target.posY;
        this.lastZ = this.target.posZ;
        this.running = true;
        // prevCanTurn saves the water-avoidance setting so that stop can put it back.
        this.prevCanTurn = this.mob.getNavigation().getAvoidsWater();
        this.mob.getNavigation().setAvoidsWater(false);
    }

    @Override
    public void stop() {
        this.target = null;
        this.mob.getNavigation().clearPath();
        this.cooldown = 100;
        this.running = false;
        this.mob.getNavigation().setAvoidsWater(this.prevCanTurn);
    }

    @Override
    public void tick() {
        this.mob.getLookControl().lookAt(this.target, 30F, this.mob.getAttackCooldown());

        // 6.25 is 2.5 squared; inside that distance the path is cleared and the mob only looks.
        if (this.mob.distanceSq(this.target) < 6.25D) {
            this.mob.getNavigation().clearPath();
        } else {
            this.mob.getNavigation().tryMoveToEntity(this.target, this.speed);
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    public CreatureEntity mob;
    public double speed;
    public double lastX;
    public double lastY;
    public double lastZ;
    public double lastTargetYaw;
    public double lastTargetPitch;
    public PlayerEntity2 target;
    public int cooldown;
    public boolean running;
    public Item itemType;
    public boolean trackMovement;
    public boolean prevCanTurn;
}
