package unnamed;

/**
 * A blaze: a hovering fiery mob; snowballs hurt it.
 */
public class Blaze extends BaseMob {

    public Blaze(World world) {
        super(world);
        this.isImmuneToFire = true;
    }

    @Override
    public void onLivingUpdate() {
        // It sinks slowly instead of falling.
        if (!this.onGround && this.motionY < 0.0D) {
            // Each update keeps 60% of a downward speed, so -1.0 becomes -0.6.
            this.motionY *= 0.6D;
        }
        super.onLivingUpdate();
    }
}
