/*
 * Spawns a tinted particle that grows quickly to its base size, drifts with damped motion and
 * steps down through texture indices as it ages. The constructor randomises colour, size and
 * lifetime. renderParticle rescales the particle each frame from the base size stored in
 * initialAlpha, and tick moves it, damps it and expires it.
 */
package unnamed;

public class ParticleSparkle extends EffectParticle {
	float initialAlpha;

	public ParticleSparkle(World world, double x, double y, double z, float red, float green, float blue) {
		this(world, x, y, z, 1.0F, red, green, blue);
	}

	public ParticleSparkle(World world, double x, double y, double z, float multiplier, float red, float green, float blue) {
		super(world, x, y, z, 0.0, 0.0, 0.0);
		this.motionX *= 0.10000000149011612;
		this.motionY *= 0.10000000149011612;
		this.motionZ *= 0.10000000149011612;
		if (red == 0.0F) {
			red = 1.0F;
		}

		// Each channel ends up as its given value × 0.8–1.0 (drawn per channel) × a shared
		// 0.6–1.0, so a green of 1 yields between 0.48 and 1.0.
		float randomColor = (float) Math.random() * 0.4F + 0.6F;
		this.particleRed = ((float) (Math.random() * 0.20000000298023224) + 0.8F) * red * randomColor;
		this.particleGreen = ((float) (Math.random() * 0.20000000298023224) + 0.8F) * green * randomColor;
		this.particleBlue = ((float) (Math.random() * 0.20000000298023224) + 0.8F) * blue * randomColor;
		this.particleScale *= 0.75F;
		this.particleScale *= multiplier;
		this.initialAlpha = this.particleScale;
		// The divisor lies in [0.2, 1.0), which gives lifetimes from 8 up to 40 ticks before the
		// multiplier scales them.
		this.particleMaxAge = (int) (8.0 / (Math.random() * 0.8 + 0.2));
		this.particleMaxAge = (int) (this.particleMaxAge * multiplier);
		this.canCollide = false;
	}

	@Override
	public void renderParticle(BufferBuilder buffer, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		// Grows to full size within the first thirty-second of the lifetime.
		float progress = (this.particleAge + partialTicks) / this.particleMaxAge * 32.0F;
		if (progress < 0.0F) {
			progress = 0.0F;
		}

		if (progress > 1.0F) {
			progress = 1.0F;
		}

		this.particleScale = this.initialAlpha * progress;
		super.renderParticle(buffer, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
	}

	@Override
	public void tick() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		if (this.particleAge++ >= this.particleMaxAge) {
			this.setExpired();
		}

		// The index falls from 7 downwards: with a lifetime of 10, age 5 gives 7 - 40/10 = 3.
		this.setParticleTextureIndex(7 - this.particleAge * 8 / this.particleMaxAge);
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		// If vertical movement was blocked, horizontal speed is raised by 10% before the usual
		// damping.
		if (this.posY == this.prevPosY) {
			this.motionX *= 1.1;
			this.motionZ *= 1.1;
		}

		this.motionX *= 0.9599999785423279;
		this.motionY *= 0.9599999785423279;
		this.motionZ *= 0.9599999785423279;
		if (this.onGround) {
			this.motionX *= 0.699999988079071;
			this.motionZ *= 0.699999988079071;
		}

	}
}
