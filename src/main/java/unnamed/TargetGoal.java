/*
 * Base for goals that keep a target in the creature's vehicle field while it stays alive, within
 * follow range, in sight and not in creative mode. Subclasses pick a target in canUse and screen
 * it with isValidTarget. That method rejects owners, same-owner pets, invulnerable players, bad
 * positions and unseen targets, and with useCooldown on also tests a path, reusing the answer for
 * 10 to 14 calls. start resets sight and path state, and stop clears the vehicle.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

/**
 * General-purpose target selection system.
 */
public abstract class TargetGoal extends Goal {
    public TargetGoal(CreatureEntity entity, boolean checkSight) {
        this(entity, checkSight, false);
    }

    public TargetGoal(CreatureEntity entity, boolean checkSight, boolean nearbyOnly) {
        this.mob = entity;
        this.taskOwner = entity;
        this.requireSight = checkSight;
        this.useCooldown = nearbyOnly;
    }

    @Override
    public boolean canContinueToUse() {
        // getVehicle holds the current target, which subclasses set in start.
        EntityLiving entitylivingbase = this.mob.getVehicle();

        if (entitylivingbase == null) {
            return false;
        } else if (!entitylivingbase.isAlive()) {
            return false;
        } else {
            // Compared against the squared distance, so the default of 16 allows up to 256.
            double followRange = this.getFollowRange();

            if (this.mob.distanceSq(entitylivingbase) > followRange * followRange) {
                return false;
            } else {
                if (this.requireSight) {
                    // unseenTicks counts consecutive calls without sight; the 61st such call ends
                    // the goal.
                    if (this.mob.getSensing().canSee(entitylivingbase)) {
                        this.unseenTicks = 0;
                    } else if (++this.unseenTicks > 60) {
                        return false;
                    }
                }

                if (entitylivingbase instanceof EntityPlayerMP && ((EntityPlayerMP) entitylivingbase).gameMode.isCreative()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public double getFollowRange() {
        AttributeInstance iattributeinstance = this.mob.getAttribute(MobAttributes.followRange);
        // A missing follow-range attribute falls back to 16.
        return iattributeinstance == null ? 16D : iattributeinstance.getValue();
    }

    @Override
    public void start() {
        // Zeroing cooldown and stateFlag makes the next isValidTarget with useCooldown redo the
        // path check.
        this.stateFlag = 0;
        this.cooldown = 0;
        this.unseenTicks = 0;
    }

    @Override
    public void stop() {
        this.mob.setVehicle(null);
    }

    /** A second name of isValidTarget. */
    public boolean isSuitableTarget(EntityLiving target, boolean allowInvulnerable) {
        return this.isValidTarget(target, allowInvulnerable);
    }

    /** A second name of getFollowRange. */
    public double getTargetDistance() {
        return this.getFollowRange();
    }

    public boolean isValidTarget(EntityLiving target, boolean allowInvulnerable) {
        if (target == null)
        {
            return false;
        } else if (target == this.mob) {
            return false;
        } else if (!target.isAlive()) {
            return false;
        } else if (!this.mob.isTargetClassAllowed(target.getClass())) {
            return false;
        } else {
            // Owned mobs skip the invulnerable-player check below; a null or empty owner name
            // counts as unowned.
            if (this.mob instanceof Tameable && StringUtils.isNotEmpty(((Tameable) this.mob).getOwnerName())) {
                // equals is called on the mob's non-empty owner name, so a null name on the target
                // simply fails to match.
                if (target instanceof Tameable && ((Tameable) this.mob).getOwnerName().equals(((Tameable) target).getOwnerName())) {
                    return false;
                }

                if (target == ((Tameable) this.mob).getOwner()) {
                    return false;
                }
            } else if (target instanceof PlayerEntity2 && !allowInvulnerable && ((PlayerEntity2) target).abilities.invulnerable) {
                return false;
            }

            if (!this.mob.isValidPosition(MathHelper.floor(target.posX), MathHelper.floor(target.posY), MathHelper.floor(target.posZ))) {
                return false;
            } else if (this.requireSight && !this.mob.getSensing().canSee(target)) {
                return false;
            } else {
                // stateFlag 0 means unknown, 1 reachable and 2 unreachable; the cached answer is
                // reused until cooldown drops to zero or below.
                if (this.useCooldown) {
                    if (--this.cooldown <= 0) {
                        this.stateFlag = 0;
                    }

                    if (this.stateFlag == 0) {
                        this.stateFlag = this.canNavigateTo(target) ? 1 : 2;
                    }

                    if (this.stateFlag == 2) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    public boolean canNavigateTo(EntityLiving target) {
        // The cooldown is set before pathing, so even a failed search waits 10 to 14 calls before
        // the next try.
        this.cooldown = 10 + this.mob.getRandom().nextInt(5);
        Path path1 = this.mob.getNavigation().getPathToEntity(target);

        if (path1 == null) {
            return false;
        } else {
            PathPoint pathpoint = path1.getFinalPoint();

            if (pathpoint == null) {
                return false;
            } else {
                // Only x and z count: the path end must lie within 1.5 blocks horizontally;
                // offsets 1 and 1 give 2, which passes, while 2 and 0 give 4, which fails.
                int i = pathpoint.x - MathHelper.floor(target.posX);
                int j = pathpoint.z - MathHelper.floor(target.posZ);
                return (double) (i * i + j * j) <= 2.25D;
            }
        }
    }

    public CreatureEntity mob;
    /** The same mob as mob, under the name some goals use. */
    public CreatureEntity taskOwner;
    public boolean requireSight;
    public boolean useCooldown;
    public int stateFlag;
    /**
     * Counts isValidTarget calls, not ticks.
     */
    public int cooldown;
    public int unseenTicks;
}
