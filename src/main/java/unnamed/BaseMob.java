/*
 * Base for hostile mobs. It registers an attack damage attribute, gives 5 experience, and uses the
 * hostile hurt and death sounds. On every update, while the difficulty is peaceful, it removes
 * itself on the server side.
 */
package unnamed;

/**
 * A hostile mob: it hits with its attack damage and does not spawn in peaceful worlds.
 */
public abstract class BaseMob extends CreatureEntity implements Feedable {
    public final NearbyTargetFinder targetFinder = new NearbyTargetFinder();

    public BaseMob(World world) {
        super(world);
        this.experienceValue = 5;
    }

    @Override
    public void initAttributes() {
        this.getAttributeMap().registerAttribute(MobAttributes.attackDamage);
        super.initAttributes();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // The isRemote check means only the server side calls setDead here.
        if (!this.world.isRemote && this.world.difficulty == Difficulty.PEACEFUL) {
            this.setDead();
        }
    }

    @Override
    public String getHurtSound() {
        return "game.hostile.hurt";
    }

    @Override
    public String getDeathSound() {
        return "game.hostile.die";
    }
}
