/*
 * Chases the mob's vehicle entity and strikes it when in reach, with a cooldown of attackInterval
 * ticks between hits. canUse builds the path, start follows it at 1.3, and tick re-paths every 4
 * to 10 ticks unless sprinting is set. setSprinting swaps the flags between ATTACK and LOOK plus
 * MOVE. Mode 0 skips when a path already exists, mode 1 caps the distance at range, and mode 2
 * turns ranged attack sprinting on in start and off in stop. stop clears the vehicle, the path and
 * navigation.
 */
package unnamed;

public class RangedAttackGoal2 extends Goal {

  World world;
  Context2 mob;
  EntityLiving target;
  int attackCooldown = 0;
  Path path;
  public int repathTimer;
  public boolean sprinting = false;

  public RangedAttackGoal2(Context2 mob) {
    this.mob = mob;
    this.world = mob.world;
    // sprinting is false at construction, so the flags start as LOOK plus MOVE.
    this.setFlags(sprinting ? GoalFlags.ATTACK : GoalFlags.LOOK + GoalFlags.MOVE);
  }

  @Override
  public boolean canUse() {
    EntityLiving candidate = this.mob.getVehicle();
    if (candidate == null) {
      return false;
    } else if (!candidate.isAlive()) {
      return false;
    } else if (this.mob.navigation.getPath() != null && this.mob.aiConfig.mode == 0) {
      return false;
    } else {
      double distSq = this.mob.distanceSqTo(candidate.posX, candidate.boundingBox.minY, candidate.posZ);
      // Squared so it compares directly with distSq; a range of 8 gives 64.
      double rangeSq = this.mob.aiConfig.range * this.mob.aiConfig.range;
      if (this.mob.aiConfig.mode == 1 && distSq > rangeSq) {
        return false;
      } else {
        this.target = candidate;
        // Widen the follow range only while computing the path
        this.mob.getAttribute(MobAttributes.followRange).setBaseValue(this.mob.attributes.rangedRange);
        this.path = this.mob.getNavigation().getPathToEntity(candidate);
        // Restored before returning, so the normal range applies again even when no path was
        // found.
        this.mob.getAttribute(MobAttributes.followRange).setBaseValue(EntitySearchConfig.NAVIGATION_RANGE);
        return this.path != null;
      }
    }
  }

  @Override
  public boolean canContinueToUse() {
    // Rereads the vehicle each check, so a new or cleared vehicle takes effect at once.
    this.target = this.mob.getVehicle();
    if (this.target != null && this.target.isAlive()) {
      // Uses the plain distance against rangedRange, while the mode 1 check below uses squared
      // values.
      if (this.mob.distanceTo(this.target) > this.mob.attributes.rangedRange) {
        return false;
      } else if (this.mob.aiConfig.mode == 1 && this.mob.distanceSq(this.target) > this.mob.aiConfig.range * this.mob.aiConfig.range) {
        return false;
      } else {
        return this.mob.canSeeBlock(MathHelper.floor(this.target.posX), MathHelper.floor(this.target.posY), MathHelper.floor(this.target.posZ));
      }
    } else {
      return false;
    }
  }

  @Override
  public void start() {
    if (!sprinting) {
      this.mob.getNavigation().tryMoveAlongPath(this.path, 1.3D);
    }

    this.repathTimer = 0;
    if (this.mob.getRangedAttack() != null && this.mob.aiConfig.mode == 2) {
      this.mob.getRangedAttack().setSprinting(true);
    }
  }

  @Override
  public void stop() {
    this.path = null;
    this.target = null;
    this.mob.setVehicle(null);
    this.mob.getNavigation().clearPath();
    if (this.mob.getRangedAttack() != null && this.mob.aiConfig.mode == 2) {
      this.mob.getRangedAttack().setSprinting(false);
    }
  }

  @Override
  public void tick() {
    this.mob.getLookControl().lookAt(this.target, 30.0F, 30.0F);
    if (!sprinting && --this.repathTimer <= 0) {
      // 4 + nextInt(7) gives a pause of 4 to 10 ticks.
      this.repathTimer = 4 + this.mob.getRandom().nextInt(7);
      this.mob.getNavigation().tryMoveToEntity(this.target, 1.2999999523162842D);
    }

    this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
    double distSq = this.mob.distanceSqTo(this.target.posX, this.target.boundingBox.minY, this.target.posZ);
    // Adds the target width unsquared. With attackRange 2 and width 0.6, reachSq is 4.6; a mob of
    // width 0.6 gives minReachSq 1.2*1.2+0.6 = 2.04, so 4.6 stays.
    double reachSq = this.mob.attributes.attackRange * this.mob.attributes.attackRange + this.target.width;
    double minReachSq = this.mob.width * 2.0F * this.mob.width * 2.0F + this.target.width;
    if (minReachSq > reachSq) {
      reachSq = minReachSq;
    }

    // Inside minReachSq the hit lands even without line of sight.
    if (distSq <= reachSq && (this.mob.canSee(this.target) || distSq < minReachSq) && this.attackCooldown <= 0) {
      this.attackCooldown = this.mob.attributes.attackInterval;
      this.mob.swingArm();
      this.mob.attackEntity(this.target);
    }
  }

  public void setSprinting(boolean sprinting) {
    this.sprinting = sprinting;
    this.setFlags(this.sprinting ? GoalFlags.ATTACK : GoalFlags.LOOK + GoalFlags.MOVE);
  }
}
