/*
 * A small animal whose constructor adds goals with priorities 2, 3, 5 and 6. These are breeding,
 * being tempted, wandering, and looking at players up to 10 blocks away. Carrots are its food.
 */
package unnamed;

/**
 * A small wild animal of cold forests; it wanders, is lured by carrots and breeds when fed one.
 */
public class EntityRabbit extends Animal {
    public EntityRabbit(World world) {
        super(world);
        this.setSize(0.4F, 0.5F);
        super.goalSelector.addGoal(2, new BreedGoal(this, 0.8D));
        super.goalSelector.addGoal(3, new TemptGoal(this, 1.0D, 8.0F));
        super.goalSelector.addGoal(5, new WanderGoal(this));
        super.goalSelector.addGoal(6, new LookAtTargetGoal(this, PlayerEntity2.class, 10.0F));
    }

    @Override
    public void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(MobAttributes.maxHealth).setBaseValue(3.0D);
        this.getEntityAttribute(MobAttributes.movementSpeed).setBaseValue(0.3D);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // A null stack counts as not food instead of failing.
        return stack != null && stack.getItem() == Items.carrot;
    }

    @Override
    public AgeableMob createChild(AgeableMob mate) {
        // The child is always a new rabbit in the same world, whatever the mate is.
        return new EntityRabbit(this.world);
    }
}
