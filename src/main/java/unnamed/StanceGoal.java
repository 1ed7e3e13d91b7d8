/*
 * Chooses the mob's pose. The mob lies down when not alive and aims when it can aim and has a
 * target. It takes NONE when a standing-stance mob is stationary, and otherwise the configured
 * default pose. canUse fills the flags that tick reads and reports whether the pose differs from
 * the wanted one. setState applies the pose, resets the stance and sets the position again at the
 * current coordinates.
 */
package unnamed;

public class StanceGoal extends Goal {

  public Context2 mob;

  public boolean inCombat = false;
  public boolean notGrounded = false;
  public boolean blocked = false;
  public boolean noCover = false;

  public int updateRate = 4;

  public StanceGoal(Context2 mob) {
    this.mob = mob;
  }

  @Override
  public boolean canUse() {
    notGrounded = !mob.isAlive();
    // These early returns leave inCombat, blocked and noCover as the previous call set them.
    if (notGrounded) return mob.pose != EntityPose.LYING;

    if (mob.attributes.canAim && mob.hasTarget())
      return mob.pose != EntityPose.AIMING;

    if (mob.aiConfig.defaultPose == EntityPose.NONE)
      return mob.pose != EntityPose.NONE;

    inCombat = mob.hasTarget();
    if (mob.aiConfig.canBlock)
      blocked = mob.isMovementBlocked();
    noCover = !mob.getNavigation().isPathFinished();

    // Checks the height of the current pose, while tick checks the default pose's height.
    if (mob.aiConfig.stance == Stance.Standing && isStationary() && mob.pose.getHeight() == 0)
      return mob.pose != EntityPose.NONE;

    return mob.pose != mob.aiConfig.defaultPose;
  }

  @Override
  public void tick() {
    if (!notGrounded && mob.attributes.canAim && mob.hasTarget()) {
      setState(EntityPose.AIMING);
      return;
    }

    EntityPose newPose = mob.aiConfig.defaultPose;
    if (notGrounded) {
      newPose = EntityPose.LYING;
    } else if (mob.aiConfig.stance == Stance.Standing && mob.aiConfig.defaultPose.getHeight() == 0 && isStationary()) {
      newPose = EntityPose.NONE;
    }
    setState(newPose);
  }

  public void setState(EntityPose p) {
    mob.setPose(p);
    mob.resetStance();
    mob.setPosition(mob.posX, mob.posY, mob.posZ);
  }

  public boolean isStationary() {
    // True in combat, for a mob that can block and is neither blocked nor on the ground, or while
    // navigation still has a path.
    return inCombat || (mob.aiConfig.canBlock && !blocked && !mob.isOnGround()) || noCover;
  }
}
