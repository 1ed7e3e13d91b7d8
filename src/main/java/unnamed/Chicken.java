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
    private float flapSpeed = 1.0F;

    public Chicken(World world) {
        super(world);
        this.setSize(0.3F, 0.7F);
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        this.prevWingAngle = this.wingAngle;
        this.prevWingSpeed = this.wingSpeed;
        this.wingSpeed += (this.onGround ? -1.0F : 4.0F) * 0.3F;
        this.wingSpeed = Math.max(0.0F, Math.min(1.0F, this.wingSpeed));
        if (!this.onGround && this.flapSpeed < 1.0F) {
            this.flapSpeed = 1.0F;
        }
        this.flapSpeed *= 0.9F;
        if (!this.onGround && this.motionY < 0.0D) {
            this.motionY *= 0.6D;
        }
        this.wingAngle += this.flapSpeed * 2.0F;
    }

    @Override
    public AgeableMob createChild(AgeableMob mate) {
        return new Chicken(this.world);
    }
}
