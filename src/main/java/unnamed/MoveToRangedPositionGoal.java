/*
 * While the ranged attack of a mob with a live vehicle entity and an existing path is reloading,
 * moves the mob at speed 1.2 to a random nearby position. It keeps looking at the vehicle until
 * navigation finishes.
 */
package unnamed;

public class MoveToRangedPositionGoal extends Goal {

  public Context2 mob;
  public double moveX;
  public double moveY;
  public double moveZ;

  public MoveToRangedPositionGoal(Context2 mob) {
    this.mob = mob;
    setFlags(GoalFlags.MOVE);
  }

  @Override
  public boolean canUse() {
    EntityLiving current = mob.getVehicle();
    if (current == null || !current.isAlive()) {
      return false;
    }
    if (mob.navigation.getPath() == null) {
      return false;
    }
    if (mob.getRangedAttack() == null) {
      return false;
    }
    // Only a reloading attack triggers the search; otherwise pos stays null and the goal does not
    // start.
    Vec3 pos = mob.getRangedAttack().isReloading() ? RandomPos.findRandomPos(mob, 4, 1) : null;
    if (pos == null) {
      return false;
    }
    moveX = pos.xPos;
    moveY = pos.yPos;
    moveZ = pos.zPos;
    return true;
  }

  @Override
  public boolean canContinueToUse() {
    return !mob.getNavigation().isPathFinished();
  }

  @Override
  public void start() {
    mob.getNavigation().tryMoveTo(moveX, moveY, moveZ, 1.2D);
  }

  @Override
  public void tick() {
    if (mob.getVehicle() != null) {
      mob.getLookControl().lookAt(mob.getVehicle(), 30.0F, 30.0F);
    }
  }
}
