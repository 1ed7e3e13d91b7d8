/*
 * Hunts an entity whose class matches the mob's current vehicle entity. It takes the nearest
 * player for the player class, otherwise the first match in a box. It then paths to a random spot
 * that is no closer to that target than the mob already is. For hit-and-run mobs, lastHitTime
 * holds a health snapshot that tick refreshes while the target is outside the
 * minRange..searchRange band. stop clears the vehicle, so canUse then fails until the vehicle is
 * set again.
 */
package unnamed;

import java.util.List;

public class HuntGoal extends Goal {

  public Context2 mob;
  public Entity target;
  public float searchRange;
  public float lastHitTime;
  public Path path;
  public PathNavigator pathNavigator;
  public Class targetClass;

  public HuntGoal(Context2 mob) {
    this.mob = mob;
    this.searchRange = (float) this.mob.attributes.rangedRange;
    this.lastHitTime = this.mob.getHealth();
    this.pathNavigator = mob.getNavigation();
    setFlags(GoalFlags.MOVE + GoalFlags.LOOK);
  }

  @Override
  public boolean canUse() {
    EntityLiving current = mob.getVehicle();
    if (current == null) {
      return false;
    }
    targetClass = current.getClass();
    if (targetClass == PlayerEntity2.class) {
      target = mob.world.findNearestPlayer(mob, searchRange);
      if (target == null) {
        return false;
      }
    } else {
      // The box grows by searchRange horizontally and 3 vertically, and the first list entry is
      // taken without sorting.
      List list = mob.world.getEntitiesOfClass(targetClass, mob.boundingBox.expand(searchRange, 3.0, searchRange));
      if (list.isEmpty()) {
        return false;
      }
      target = (Entity) list.get(0);
    }
    // A target out of sight blocks the goal only for mobs whose config sets avoidsLand.
    if (!mob.getSensing().canSee(target) && mob.aiConfig.avoidsLand) {
      return false;
    }
    Vec3 pos = RandomPos.findRandomTargetTowards(mob, 16, 7, Vec3.create(target.posX, target.posY, target.posZ));
    // With a path and a mode other than 2, flag means the ranged attack exists and is loaded.
    // Otherwise flag means health is unchanged since lastHitTime.
    boolean flag = mob.navigation.getPath() != null && mob.aiConfig.mode != 2;
    if (flag) {
      flag = mob.getRangedAttack() != null && !mob.getRangedAttack().isReloading();
    } else {
      flag = lastHitTime == mob.getHealth();
    }
    if (pos == null) {
      return false;
    }
    // Rejects spots closer to the target than the mob's current squared distance to it.
    if (target.distanceSqTo(pos.xPos, pos.yPos, pos.zPos) < target.distanceSq(mob)) {
      return false;
    }
    if (mob.aiConfig.type == AttackType.HitNRun && flag) {
      return false;
    }
    path = pathNavigator.getPathTo(pos.xPos, pos.yPos, pos.zPos);
    // Needs a path that actually ends at the chosen spot.
    return path != null && path.isAtFinalPoint(pos);
  }

  @Override
  public boolean canContinueToUse() {
    return !this.pathNavigator.isPathFinished();
  }

  @Override
  public void start() {
    pathNavigator.tryMoveAlongPath(path, 1.0);
  }

  @Override
  public void stop() {
    target = null;
    mob.setVehicle(null);
  }

  @Override
  public void tick() {

    // Moves at 1.2 within 7 blocks of the target (squared 49), otherwise at 1.0.
    if (mob.distanceSq(target) < 7D * 7D) {
      mob.getNavigation().setSpeed(1.2);
    } else {
      mob.getNavigation().setSpeed(1.0);
    }

    if (this.mob.aiConfig.type == AttackType.HitNRun) {
      float dist = mob.distanceTo(target);
      if (dist > searchRange || dist < mob.aiConfig.minRange) {
        lastHitTime = mob.getHealth();
      }
    }
  }

}
