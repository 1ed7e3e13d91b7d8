/*
 * The owner found by canUse becomes the target, and start resets the repath cooldown and turns off
 * sunlight avoidance. Tick repaths every 10 ticks and may teleport, and stop drops the target and
 * the path and restores the saved sunlight flag.
 */
package unnamed;

/**
 * Follows the owner of a Wolf: starts once the owner is at least startDistance away and keeps
 * walking until within stopDistance, with a teleport fallback when no path can be found.
 */
public class ApproachTargetGoal extends Goal {
    public Wolf mob;
    public EntityLiving target;
    World level;
    public double speed;
    public PathNavigator navigation;
    public int recalcCooldown;
    float stopDistance;
    float startDistance;
    public boolean savedFlag;

    public ApproachTargetGoal(Wolf mob2, double speedModifier, float closeDist, float farDist) {
        mob = mob2;
        level = mob2.world;
        speed = speedModifier;
        navigation = mob2.getNavigation();
        startDistance = closeDist;
        stopDistance = farDist;
        setFlags(3);
    }

    @Override
    public boolean canUse() {
        EntityLiving mob2 = this.mob.getOwner();
        if (mob2 == null) {
            return false;
        } 
        if (this.mob.isSitting()) {
            return false;
        }
        // Squared distances avoid a square root; with startDistance 10 the goal starts once the
        // owner is 10 or more blocks away.
        if (mob.distanceSqTo(mob2) < startDistance*startDistance) {
            return false;
        } else {
            target = mob2;
            return true;
        }
    }

    @Override
    public boolean canContinueToUse() {
        // The goal ends when the path is done, when the wolf is within stopDistance of the owner,
        // or when the wolf sits.
        if (navigation.isPathFinished()) {
            return false;
        } else if (mob.distanceSqTo(target) > stopDistance*stopDistance) {
            return !this.mob.isSitting();
        } else {
            return false;
        }
    }

    @Override
    public void start() {
        recalcCooldown = 0;
        // Saved here so that stop can restore the navigator's own setting after this goal turns it
        // off.
        savedFlag = mob.getNavigation().isAvoidSunlight();
        mob.getNavigation().setAvoidSunlight(false);
    }

    @Override
    public void stop() {
        target = null;
        navigation.clearPath();
        mob.getNavigation().setAvoidSunlight(savedFlag);
    }

    @Override
    public void tick() {
        this.mob
                .getLookControl()
                .setLookAt(this.target, 10.0F, this.mob.getAttackCooldown());
            if (this.mob.isSitting()) {
                return;
            }

            // The cooldown starts at 0, so the first tick repaths at once and later repaths come
            // every 10 ticks.
            if (--this.recalcCooldown <= 0) {
                this.recalcCooldown = 10;
                if (!this.navigation.tryMoveToEntity(this.target, this.speed)) {
                    // The wolf teleports only when pathing failed, it is not leashed, and it is at
                    // least 12 blocks away (144 squared).
                    if (!this.mob.isLeashed() && !(this.mob.distanceSqTo(this.target) < 144.0)) {
                        // i and j are the corner of a 5x5 grid centred on the owner's block; an
                        // owner at x 10.7 gives floor 10 and columns 8 to 12.
                        int i = MathHelper.floor(this.target.posX) - 2;
                        int j = MathHelper.floor(this.target.posZ) - 2;
                        int k = MathHelper.floor(this.target.boundingBox.minY);

                        // look for a free standing spot on the ring around the target
                        for (int l = 0; l <= 4; l++) {
                            for (int i1 = 0; i1 <= 4; i1++) {
                                // The inner 3x3 cells are skipped, leaving the 16 edge cells; a
                                // cell qualifies when the block below can be stood on and the feet
                                // and head blocks are not solid.
                                if ((l < 1 || i1 < 1 || l > 3 || i1 > 3)
                                    && World.canStandAt(this.level, i + l, k - 1, j + i1)
                                    && !this.level.getBlockState(i + l, k, j + i1).isSolid()
                                    && !this.level.getBlockState(i + l, k + 1, j + i1).isSolid()) {
                                    // The 0.5 offset lands the wolf in the cell centre, and its
                                    // current facing is kept.
                                    this.mob
                                        .teleportTo(
                                            i + l + 0.5F,
                                            k,
                                            j + i1 + 0.5F,
                                            this.mob.rotationYaw,
                                            this.mob.rotationPitch
                                        );
                                    this.navigation.clearPath();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
    }
}
