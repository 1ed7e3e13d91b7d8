package unnamed;

/**
 * The cow of mushroom islands, red with mushrooms on its back; it grazes, wanders and breeds on
 * wheat.
 */
public class EntityMooshroom extends Animal {
    public EntityMooshroom(World world) {
        super(world);
        this.setSize(0.9F, 1.3F);
        // Goals are added with priorities 2, 3, 5 and 6.
        super.goalSelector.addGoal(2, new BreedGoal(this, 1.0D));
        super.goalSelector.addGoal(3, new TemptGoal(this, 1.25D, 8.0F));
        super.goalSelector.addGoal(5, new WanderGoal(this));
        super.goalSelector.addGoal(6, new LookAtTargetGoal(this, PlayerEntity2.class, 6.0F));
    }

    @Override
    public void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Set after the parent call so these base values replace the parent's.
        this.getEntityAttribute(MobAttributes.maxHealth).setBaseValue(10.0D);
        this.getEntityAttribute(MobAttributes.movementSpeed).setBaseValue(0.2D);
    }

    @Override
    public AgeableMob createChild(AgeableMob mate) {
        // The child is always a new mooshroom, whatever the mate.
        return new EntityMooshroom(this.world);
    }
}
