/*
 * Now and then makes the entity stare at the closest player, or at the closest visible entity of
 * targetClass, for 60 to 119 ticks.
 */
package unnamed;

public class NearestTargetGoal extends Goal {

    public Context2 entity;
    public int timeLeft;
    public Class targetClass;
    public float range;
    public Entity target;
    public float chance;

    public NearestTargetGoal(Context2 entity, Class targetClass, float range) {
        this.entity = entity;
        this.targetClass = targetClass;
        this.range = range;
        this.chance = 0.002f;
        setMutexFlags(GoalFlags.LOOK);
    }

    @Override
    public boolean shouldExecute() {
        // With chance 0.002, a check passes about once in 500 calls.
        if(entity.getRandom().nextFloat() >= chance || entity.isInLove()) return false;
        if(entity.getAttackTarget() != null) target = entity.getAttackTarget();
        if(targetClass == PlayerEntity2.class) {
            target = entity.world.getClosestPlayer(entity, range);//seek players
        } else {
            // The box reaches range in each horizontal direction but only 3 vertically, and
            // non-player targets must also be visible.
            target = entity.world.getClosestEntityOfClass(targetClass, entity.boundingBox.expand(range, 3, range), entity);//seek npcs
            return target != null && entity.canSee(target);
        }
        return target != null;
    }

    @Override
    public boolean shouldContinueExecuting() {
        return !entity.isInLove() && !entity.isRiding() && target.isEntityAlive() && entity.isEntityAlive()
                && !(entity.getDistanceSqTo(target) > range * range) && timeLeft > 0;
    }

    @Override
    public void start() {
        timeLeft = 60 + entity.getRandom().nextInt(60);
    }

    @Override
    public void stop() {
        target = null;
    }

    @Override
    public void tick() {
        entity.getLookHelper().setLookPosition(target.posX, target.posY + target.getEyeHeight(), target.posZ, 10, entity.getLookSpeed());
        // Together with the random start value, this ends the goal once timeLeft reaches zero.
        timeLeft--;
    }
}
