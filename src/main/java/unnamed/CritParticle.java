package unnamed;

/**
 * An emitter of hit sparks: for three ticks it sends out sparks of its kind ("crit" unless told
 * otherwise) from random points of the struck entity. The emitter itself is not drawn.
 */
public class CritParticle extends EffectParticle {

    public Entity target;
    public String particleName;
    public int emitterAge;
    public int maxEmitterAge = 3;

    public CritParticle(World world, Entity target) {
        this(world, target, "crit");
    }

    public CritParticle(World world, Entity target, String particleName) {
        // Starts at the middle of the target's height, with the target's motion.
        super(world, target.posX, target.boundingBox.minY + target.height / 2.0F, target.posZ, target.motionX, target.motionY, target.motionZ);
        this.target = target;
        this.particleName = particleName;
        // The first burst fires here and counts toward the three, so two more ticks follow before
        // it expires.
        this.tick();
    }

    @Override
    public void renderParticle(BufferBuilder buffer, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
    }

    @Override
    public void tick() {
        // Sixteen tries; points outside the sphere are dropped, so a burst has at most 16 sparks.
        for (int i = 0; i < 16; ++i) {
            double dx = this.rand.nextFloat() * 2.0F - 1.0F;
            double dy = this.rand.nextFloat() * 2.0F - 1.0F;
            double dz = this.rand.nextFloat() * 2.0F - 1.0F;
            // Only points inside the unit sphere are used, so the sparks fan out evenly.
            if (dx * dx + dy * dy + dz * dz <= 1.0D) {
                // Spread up to a quarter of the target's width across and a quarter of its height
                // up or down.
                double x = this.target.posX + dx * this.target.width / 4.0D;
                double y = this.target.boundingBox.minY + this.target.height / 2.0F + dy * this.target.height / 4.0D;
                double z = this.target.posZ + dz * this.target.width / 4.0D;
                // The offset doubles as the spark's velocity, with 0.2 more upward.
                this.world.spawnParticle(this.particleName, x, y, z, dx, dy + 0.2D, dz);
            }
        }
        if (++this.emitterAge >= this.maxEmitterAge) {
            this.setExpired();
        }
    }
}
