/*
 * Goal that sets the owner's attacking flag for as long as it runs. It may start only when the
 * owner finds a target, its navigation is busy and the distance suits aiConfig.mode. It continues
 * only while the attack is ready, attackTime is at most zero and both strafe and forward movement
 * are nonzero.
 */
package unnamed;

public class ChaseGoal extends Goal {
    Context2 owner;
    EntityLiving target;

    public ChaseGoal(Context2 owner)
    {
        this.owner=owner;
        super.setFlags(GoalFlags.MOVE+GoalFlags.LOOK);
    }

    @Override
    public boolean canUse() {
        target=owner.findTarget();
        if (target==null) return false;
        if (owner.getNavigation().isIdle()) return false;
        switch(owner.aiConfig.mode)
        {
            case 0:
                // Mode 0 triggers only when the target is far away. The plain distance is compared
                // with 8 blocks; mode 2 compares it with 7 blocks.
                return owner.distanceTo(target) >= 8 && owner.attackReady;
            case 2:
                return owner.distanceTo(target)<=7 && owner.attackReady;
            // Modes other than 0 and 2 never start the goal.
            default:
                return false;
        }
    }

    @Override
    public boolean canContinueToUse() {return owner.hasTarget() && owner.attackReady && owner.attackTime<=0
            &&owner.moveStrafe!=0 && owner.moveForward!=0;}

    @Override
    public void start()
    {
        owner.setAttacking(true);
    }

    @Override
    public void stop()
    {
        owner.setAttacking(false);
    }
}
