/*
 * By day, when the sky is visible above the mob's feet, walks the mob at speed 1 to a random
 * nearby spot that cannot see the sky and has brightness below 0.5. The goal ends when navigation
 * finishes.
 */
package unnamed;

import java.util.Random;

public class WanderGoal extends Goal {

  public double targetX;
  public double targetY;
  public double targetZ;
  public World world;
  public CreatureEntity mob;

  public WanderGoal(CreatureEntity entity) {
    mob = entity;
    world = entity.world;
    this.setFlags(GoalFlags.MOVE);
  }

  @Override
  public boolean canUse() {
    if (!world.isDaytime()) {
      return false;
    }
    if (!world.canSeeSky(MathHelper.floor(mob.posX), (int) mob.boundingBox.minY, MathHelper.floor(mob.posZ))) {
      return false;
    }
    Vec3 pos = findRandomPosition();
    if (pos == null) {
      return false;
    }
    targetX = pos.xPos;
    targetY = pos.yPos;
    targetZ = pos.zPos;
    return true;
  }

  @Override
  public boolean canContinueToUse() {
    return !mob.getNavigation().isPathFinished();
  }

  @Override
  public void start() {
    mob.getNavigation().tryMoveTo(targetX, targetY, targetZ, 1D);
  }

  // Picks a nearby dark spot out of the sky's view
  public Vec3 findRandomPosition() {
    Random random = mob.getRandom();
    for (int i = 0; i < 10; i++) {
      // Makes up to 10 tries, with offsets of -10..9 horizontally and -3..2 vertically.
      int x = MathHelper.floor(mob.posX + random.nextInt(20) - 10D);
      int y = MathHelper.floor(mob.boundingBox.minY + random.nextInt(6) - 3D);
      int z = MathHelper.floor(mob.posZ + random.nextInt(20) - 10D);
      // Shifting by 0.5 makes light < 0 mean brightness under 0.5; at 0.3 light is -0.2 and the
      // spot qualifies.
      float light = world.getBrightness(x, y, z) - 0.5F;
      if (!world.canSeeSky(x, y, z) && light < 0.0F) {
        return Vec3.create(x, y, z);
      }
    }

    return null;
  }
}
