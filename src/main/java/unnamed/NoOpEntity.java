/*
 * Animal with no AI tasks, no knockback, no sounds, no offspring and no loot table. The
 * invisibility overrides only delegate to the parent.
 */
package unnamed;

public class NoOpEntity extends Animal {
    public NoOpEntity(World worldIn) {
        super(worldIn);
    }

    @Override
    public void initEntityAI() {

    }

    @Override
    public void knockBack(Entity entity, float distance, double damageMultiplier, double factor) {

    }

    @Override
    public String getAmbientSound() {
        return null;
    }

    @Override
    public String getHurtSound() {
        return null;
    }

    @Override
    public String getDeathSound() {
        return null;
    }

    @Override
    public AgeableMob createChild(AgeableMob otherAnimal) {
        return null;
    }

    @Override
    public LootTable getLootTable() {
        return null;
    }

    @Override
    public boolean isInvisible() {
        return super.isInvisible();
    }

    @Override
    public void setInvisible(boolean active) {
        super.setInvisible(active);
    }

}
