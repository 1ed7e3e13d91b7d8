package unnamed;

/**
 * A living entity whose tick and block input go through hooks of their own, so that a kind can
 * add to them.
 */
public abstract class LivingEntityBase extends EntityLiving {

    public LivingEntityBase(World world) {
        super(world);
    }

    @Override
    public void onUpdate() {
        // Updates go through tick, so subclasses extend tick. An override that skips super.tick
        // stops the living update.
        this.tick();
    }

    /** The entity's tick: the living update. */
    public void tick() {
        super.onUpdate();
    }

    /** Called with the state of the block the entity acts on; a plain body takes no input from it. */
    public void applyInput(BlockType state) {
    }
}
