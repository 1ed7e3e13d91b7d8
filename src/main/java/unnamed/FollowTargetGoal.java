/*
 * Keeps a mob near its owner. updateTarget refreshes target and distSq, and both canUse and
 * canContinueToUse call it, so distSq always comes from the latest check. Every tenth tick the mob
 * looks at the owner and re-paths with a speed that grows with distance. If pathing fails at 15
 * blocks or more, the mob teleports onto a free cell beside the owner.
 */
package unnamed;

public class FollowTargetGoal extends Goal {

  public Context2 mob;
  public EntityLiving target;
  public double distSq;
  public int tickCounter = 0;

  public FollowTargetGoal(Context2 a) {
    mob = a;
    setFlags(GoalFlags.MOVE + GoalFlags.LOOK);
  }

  @Override
  public boolean canUse() {
    if (!updateTarget()) {
      return false;
    }

    // Starts only when the squared distance to the owner exceeds the mob's speed value.
    return distSq > mob.getSpeed();
  }

  public boolean updateTarget() {
    // Fails when the mob is dead, off the ground, already has a target, has no owner or rests
    // seated. The owner is assigned to target inside this condition.
    if (!mob.isAlive() || !mob.isOnGround() || mob.hasTarget() || (target = mob.getOwner()) == null || mob.aiConfig.defaultPose == EntityPose.SITTING) {
      return false;
    } else {
      distSq = mob.distanceSq(target);
      return true;
    }
  }

  @Override
  public void start() {
    // Starting at 10 makes the first tick act at once instead of waiting ten ticks.
    tickCounter = 10;
  }

  @Override
  public boolean canContinueToUse() {
    return !mob.getNavigation().isPathFinished() && distSq > 4.0D && updateTarget();
  }

  @Override
  public void stop() {
    target = null;
    mob.getNavigation().clearPath();
  }

  @Override
  public void tick() {
    tickCounter++;

    if (tickCounter < 10) { // only act every 10 ticks
      return;
    }
    tickCounter = 0;

    mob.getLookControl().lookAt(target, 10F, mob.getLookYawSpeed());
    // Speed is 1 + distSq/150, capped at 3. At distSq 150 it is 2, and from 300 on it is 3.
    double d = 1.0D + (distSq / 150D);
    if (d > 3.0D) {
      d = 3.0D;
    }
    if (mob.getNavigation().tryMoveToEntity(target, d) || distSq < 225D) {
      return;
    }
    // Path failed and the target is far: teleport to a free spot on the ring around it
    int baseX = MathHelper.floor(target.posX) - 2;
    int baseZ = MathHelper.floor(target.posZ) - 2;
    int footY = MathHelper.floor(target.boundingBox.minY);
    for (int dx = 0; dx <= 4; dx++) {
      for (int dz = 0; dz <= 4; dz++) {
        // Only the outer ring of the 5x5 square around the target's feet is tried. A cell needs a
        // non-air block below it and no normal cube at foot or head height.
        if ((dx >= 1 && dz >= 1 && dx <= 3 && dz <= 3) || World.isAirBlock(mob.world, baseX + dx, footY - 1, baseZ + dz) || mob.world.getBlockState(baseX + dx, footY, baseZ + dz).isNormalCube() || mob.world.getBlockState(baseX + dx, footY + 1, baseZ + dz).isNormalCube()) {
          continue;
        }
        mob.setPositionAndRotation((float) (baseX + dx) + 0.5F, footY, (float) (baseZ + dz) + 0.5F, mob.rotationYaw, mob.rotationPitch);
        mob.getNavigation().clearPath();
        return;
      }
    }
  }
}
