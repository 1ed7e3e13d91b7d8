package unnamed;

/**
 * A chicken: it flaps its wings while it is off the ground and falls slowly.
 */
public class Chicken extends Animal {
    /** The wing phase, advanced by the flap speed each tick. */
    public float wingAngle;
    public float prevWingAngle;
    /** How far the wings are spread, 0 on the ground to 1 in the air. */
    public float wingSpeed;
    public float prevWingSpeed;
    /** Where the wings head: 0 on the ground, 1 in the air; wingSpeed eases toward it. */
    public float flapState;
    /**
     * Starts at 1. In the air it falls by 5% per tick down to 0.3, so after 10 ticks it is about
     * 0.60. It goes back to 1 on the ground.
     */
    private float flapSpeed = 1.0F;

    public Chicken(World world) {
        super(world);
        this.setSize(0.4F, 0.7F);
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        this.prevWingAngle = this.wingAngle;
        this.prevWingSpeed = this.wingSpeed;
        this.flapState = this.onGround ? 0.0F : 1.0F;
        // The wings spread within a few ticks of leaving the ground and fold as quickly on it.
        this.wingSpeed += (this.flapState - this.wingSpeed) * 0.5F;
        // Flapping is quick just after take-off and slows while it glides.
        this.flapSpeed = this.onGround ? 1.0F : Math.max(0.3F, this.flapSpeed * 0.95F);
        // Only downward motion is halved, and again every tick, so upward jumps keep full speed.
        if (!this.onGround && this.motionY < 0.0D) {
            // Gliding: it falls at half speed.
            this.motionY *= 0.5D;
        }
        // The wing angle gains 1.5 per tick on the ground and 0.45 at the slowest glide.
        this.wingAngle += this.flapSpeed * 1.5F;
    }

    @Override
    public AgeableMob createChild(AgeableMob mate) {
        return new Chicken(this.world);
    }
}
