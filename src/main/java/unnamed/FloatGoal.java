package unnamed;

public class FloatGoal extends Goal {

    public Context2 entity;

    public FloatGoal(Context2 entity) {
        this.entity = entity;
        // Set once at construction, so the navigator can plan routes through water even while this
        // goal is not running.
        entity.getNavigator().setCanSwim(true);
    }

    @Override
    public boolean canUse() {
        if(!entity.isInWater() && !entity.isInLava()) return false;
        if(entity.attributes.canFloat) return true;
        return entity.isSwimming;
    }

    @Override
    public void tick() {
        // Jumps on about 80% of the ticks spent in water or lava, which keeps it afloat.
        if(entity.getRandom().nextFloat() < 0.8f) entity.getJumpControl().jump();
    }
}
