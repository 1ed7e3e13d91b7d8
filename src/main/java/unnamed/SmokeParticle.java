/*
 * Grey smoke puff that drifts up slightly, slows under drag and ground friction, and lives up to
 * 25 ticks. Both constructors pick one of 16 quarter-sized texture cells and fill randomParams.
 * The five-argument one sets dampened, alpha 0.02 and w 0.25; the four-argument one leaves
 * dampened false, with alpha 0.025 and w 0.2.
 */
package unnamed;

import org.lwjgl.util.vector.Vector4f;

public class SmokeParticle extends EffectParticle {

	public float uOffset = 0.0F;
	public float vOffset = 0.0F;
	public float uEnd = 1.0F;
	public float vEnd = 1.0F;
	public Vector4f startColor = new Vector4f();
	public Vector4f randomParams = new Vector4f();
	public boolean bounced;
	public boolean stopped = false;
	public boolean dampened;
	
	public SmokeParticle(World world, double x, double y, double z, boolean dampened) {
		super(world, x, y, z);
		
		// uOffset is 0, 0.25, 0.5 or 0.75, and uEnd is a quarter past it; v works the same way.
		this.uOffset = world.rand.nextInt(4)/4.0f;
		this.uEnd = uOffset + 0.25f;
		this.vOffset = world.rand.nextInt(4)/4.0f;
		this.vEnd = vOffset + 0.25f;
		motionY += 0.002f;
		this.dampened = dampened; 
		particleMaxAge = 25;
		
		float rand = 0.4f;
		startColor = new Vector4f(rand, rand, rand, 0.02f);
		
		// x lies in [-0.2, 0.2) and z is an angle in [0, 360).
		randomParams.x = (world.rand.nextFloat() - 0.5f) / 2.5f;
		randomParams.w = 0.25f;
		randomParams.z = world.rand.nextFloat() * 360;
	}
	
	public SmokeParticle(World world, double x, double y, double z) {
		super(world, x, y, z);
		
		this.uOffset = world.rand.nextInt(4)/4.0f;
		this.uEnd = uOffset + 0.25f;
		this.vOffset = world.rand.nextInt(4)/4.0f;
		this.vEnd = vOffset + 0.25f;
		motionY += 0.002f;
		
		particleMaxAge = 25;
		
		float rand = 0.4f;
		startColor = new Vector4f(rand, rand, rand, 0.025f);
		
		randomParams.x = (world.rand.nextFloat() - 0.5f) / 2.5f;
		randomParams.w = 0.2f;
		randomParams.z = world.rand.nextFloat() * 360;
	}

	@Override
	public void tick() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		// Gravity is 0.04 times particleGravity per tick and is applied before moving. Drag
		// follows: 0.99 when dampened, else 0.98, plus a further 0.7 on x and z while on the
		// ground.
		motionY -= 0.04D * particleGravity;
		move(motionX, motionY, motionZ);

		if (dampened) {
			double tac = 0.99D;
			motionX *= tac; 
			motionY *= tac; 
			motionZ *= tac;
		} else {
			motionX *= 0.98F; 
			motionY *= 0.98F; 
			motionZ *= 0.98F; 
		}
			
		if (onGround) {
			motionX *= 0.7f; 
			motionZ *= 0.7f; 
		}
	}

	/** Ends the puff; it is removed with the dead entities. */
	public void kill() {
		setExpired();
	}
}
