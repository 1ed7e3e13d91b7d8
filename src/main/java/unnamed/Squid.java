package unnamed;

/**
 * A squid: a water mob whose body pitch and yaw and tentacle angle follow its swim stroke. The
 * renderer reads the current and previous values of each to interpolate between ticks.
 */
public class Squid extends MobEntity {
    public float squidPitch;
    public float prevSquidPitch;
    public float squidYaw;
    public float prevSquidYaw;
    public float tentacleAngle;
    public float lastTentacleAngle;
    /** Phase of the swim stroke in radians, 0 to 2 pi. */
    private float strokePhase;
    /** Phase advanced per tick; a little different for each squid. */
    private float strokeSpeed;

    public Squid(World world) {
        super(world);
        this.setSize(0.95F, 0.95F);
        // The speed is 0.2 / (1 + r) for r in [0, 1), so 0.1 to 0.2 radians per tick, about 31 to
        // 63 ticks per stroke.
        this.strokeSpeed = 1.0F / (this.random.nextFloat() + 1.0F) * 0.2F;
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        // Previous values are copied before anything changes so the renderer can blend the two
        // ticks.
        this.prevSquidPitch = this.squidPitch;
        this.prevSquidYaw = this.squidYaw;
        this.lastTentacleAngle = this.tentacleAngle;
        this.strokePhase += this.strokeSpeed;
        // A step is far below 2 pi, so one subtraction wraps the phase.
        if (this.strokePhase > (float) Math.PI * 2.0F) {
            this.strokePhase -= (float) Math.PI * 2.0F;
        }
        if (this.isInWater()) {
            // The tentacles spread during the first half of the stroke and close in the second.
            float stroke = this.strokePhase / ((float) Math.PI * 2.0F);
            // sin(stroke² · π) peaks near stroke 0.71, giving a spread of up to pi/4.
            this.tentacleAngle = MathHelper.sin(stroke * stroke * (float) Math.PI) * (float) Math.PI * 0.25F;
            // The body turns to point along its motion.
            float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            // The body turns ten times faster in the last quarter of the stroke.
            this.squidYaw += (float) Math.PI * 0.05F * (stroke > 0.75F ? 1.0F : 0.1F);
            // Pitch is in degrees and moves 10% of the way toward the target each tick.
            this.squidPitch += (-((float) Math.atan2(horizontal, this.motionY)) * 180.0F / (float) Math.PI - this.squidPitch) * 0.1F;
        } else {
            // Out of water the tentacles flap and the body sinks to its side.
            this.tentacleAngle = Math.abs(MathHelper.sin(this.strokePhase)) * (float) Math.PI * 0.25F;
            // Pitch eases 2% per tick toward -90 degrees.
            this.squidPitch += (-90.0F - this.squidPitch) * 0.02F;
        }
    }
}
