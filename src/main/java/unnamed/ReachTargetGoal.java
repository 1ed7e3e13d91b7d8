/*
 * Moves the mob to a nearby spot from which the vehicle entity's eyes are blocked. It runs when
 * that entity is visible and at least range away, and it looks at the entity while walking.
 * findNearbyPosition searches growing rings, and a failed search sets a 60-tick cooldown. stop
 * puts the entity back as vehicle if it was cleared, and sets the same cooldown when the goal ends
 * within range.
 */
package unnamed;

public class ReachTargetGoal extends Goal {

  public Context2 mob;
  public EntityLiving target;
  public double pathX, pathY, pathZ;
  public double speed;
  public double rangeSq;
  public int cooldown = 0;
  public World world;
  public int tickInterval;
  public boolean allowUnseen;

  public ReachTargetGoal(Context2 m, double spd, double range, boolean seeHidden) {
    mob = m;
    speed = spd;
    world = m.world;
    rangeSq = range * range;
    allowUnseen = seeHidden;
    this.setFlags(GoalFlags.MOVE + GoalFlags.LOOK);
  }

  @Override
  public boolean canUse() {
    target = mob.getVehicle();
    if (target == null) {
      return false;
    }
    if (target.distanceSq(mob) < rangeSq || !mob.canSee(target)) {
      return false;
    }
    // The cooldown drops by one only on canUse calls that pass the distance and sight checks.
    if (cooldown > 0) {
      --cooldown;
      return false;
    }
    Vec3 pos = findNearbyPosition();
    if (pos == null) {
      return false;
    }
    pathX = pos.xPos;
    pathY = pos.yPos;
    pathZ = pos.zPos;
    return true;
  }

  @Override
  public boolean canContinueToUse() {
    int tooFar = target.distanceSq(mob) > rangeSq ? 1 : 0;
    boolean visible = mob.canSee(target);
    // && binds first, so this reads as (path unfinished and too far) or (not visible and either
    // too far or avoidsLand).
    return !mob.getNavigation().isPathFinished() && tooFar != 0 || (!visible && (tooFar != 0 || mob.aiConfig.avoidsLand));
  }

  @Override
  public void start() {
    mob.getNavigation().tryMoveTo(pathX, pathY, pathZ, speed);
  }

  @Override
  public void stop() {
    mob.getNavigation().clearPath();
    if (mob.getVehicle() == null && target != null) {
      mob.setVehicle(target);
    }
    // target is dereferenced here without a null check.
    if (target.distanceSq(mob) < rangeSq) {
      cooldown = 60;
    }
  }

  @Override
  public void tick() {
    mob.getLookControl().lookAt(target, 30.0F, 30.0F);
  }

  // Searches rings of growing radius for a standing spot whose line to the target's eyes is blocked
  public Vec3 findNearbyPosition() {
    mob.getRandom();
    Vec3 found = null;

    // Each radius scans the whole cube again, inner cells included. The last match in scan order
    // wins, and the first radius with any match returns.
    for (int radius = 1; radius <= 8; ++radius) {
      for (int dy = -2; dy <= 2; ++dy) {
        for (int dx = -radius; dx <= radius; ++dx) {
          for (int dz = -radius; dz <= radius; ++dz) {
            double x = MathHelper.floor(mob.posX + dx) + 0.5D;
            double y = MathHelper.floor(mob.boundingBox.minY + dy);
            double z = MathHelper.floor(mob.posZ + dz) + 0.5D;
            // Needs a solid block with two non-solid blocks above it, room for the mob to stand.
            if (world.getBlockState(MathHelper.floor(x), (int) y, MathHelper.floor(z)).isSolid() && !world.getBlockState(MathHelper.floor(x), (int) y + 1, MathHelper.floor(z)).isSolid() && !world.getBlockState(MathHelper.floor(x), (int) y + 2, MathHelper.floor(z)).isSolid()) {
              Vec3 targetEye = Vec3.create(target.posX, target.posY + target.getEyeHeight(), target.posZ);
              Vec3 candidateEye = Vec3.create(x, y + mob.getEyeHeight(), z);
              // A non-null ray hit means something lies between the target's eyes and the
              // candidate's eye height. The candidate must also differ from the previous pathX,
              // pathY and pathZ on every axis.
              if (world.rayTrace(targetEye, candidateEye) != null && pathX != x && pathY != y && pathZ != z) {
                found = Vec3.create(x, y, z);
              }
            }
          }
        }
      }

      if (found != null) {
        return found;
      }
    }

    cooldown = 60;
    return null;
  }
}
