/*
 * Hands control to the mob's subGoal while the mob is not riding. Both conditions are rechecked
 * before starting and before each continue. tick calls the subGoal without a null check, since
 * canContinueToUse has just confirmed it.
 */
package unnamed;

public class SubGoalRunner extends Goal {

  public Context2 mob;

  public SubGoalRunner(Context2 a) {
    mob = a;
  }

  @Override
  public boolean canUse() {
    if (mob.isRiding() || mob.subGoal == null) {
      return false;
    }
    return mob.subGoal.shouldStart();
  }

  @Override
  public void start() {
    mob.subGoal.startGoal();
  }

  @Override
  public boolean canContinueToUse() {
    if (mob.isRiding() || mob.subGoal == null) {
      return false;
    }
    return mob.subGoal.shouldContinue();
  }

  @Override
  public void tick() {
    mob.subGoal.tickGoal();
  }

  @Override
  public void stop() {
    if (mob.subGoal != null) {
      mob.subGoal.stop();
    }
  }
}
