package unnamed;

/**
 * A slime: a hostile cube whose size scales its body. It squashes on landing and stretches in the
 * air; the renderer interpolates between the previous and current squish amount.
 */
public class Slime extends BaseMob {
    public float squishAmount;
    public float prevSquishAmount;
    private int size = 1;
    private boolean wasOnGround;

    public Slime(World world) {
        super(world);
        // This picks 1, 2 or 4 with equal chance, shifting 1 left by 0, 1 or 2.
        this.setSlimeSize(1 << this.random.nextInt(3));
    }

    public int getSize() {
        return this.size;
    }

    /** Sets the size (1, 2 or 4 for the usual slimes) and the bounding box with it. */
    public void setSlimeSize(int size) {
        this.size = size;
        this.setSize(0.6F * size, 0.6F * size);
    }

    @Override
    public void onUpdate() {
        // The value is saved before the update so the renderer can blend it with this tick's
        // value.
        this.prevSquishAmount = this.squishAmount;
        super.onUpdate();
        if (this.onGround && !this.wasOnGround) {
            // Landing flattens the body, which then eases back.
            this.squishAmount = -0.5F;
        } else if (!this.onGround && this.wasOnGround) {
            // Leaving the ground stretches it upwards.
            this.squishAmount = 1.0F;
        }
        this.wasOnGround = this.onGround;
        // This decays every tick, landed or not: -0.5 becomes -0.3, then -0.18, always tending to
        // zero.
        this.squishAmount *= 0.6F;
    }
}
