/*
 * Models a projectile that pushes itself along a fixed acceleration vector every tick, burns and
 * smokes, and hands whatever it strikes to a subclass through onHit. Each onUpdate runs a block
 * ray trace, then an entity sweep whose nearest hit overrides the block hit, then calls onHit,
 * then moves, eases the rotation and applies acceleration and friction. accelX/Y/Z stay fixed in
 * flight; only the constructors and attackEntityFrom set them, so hitting the projectile turns it.
 * Subclasses supply onHit and may override getInertia.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

// base for projectiles that keep accelerating in a fixed direction and trail smoke
public abstract class AbstractArrow extends Entity {

	public int xTile;
	public int yTile;
	public int zTile;
	/**
	 * Block recorded at xTile/yTile/zTile; while inGround is true, the projectile stays put only
	 * as long as this same block is still there.
	 */
	public Block2 inTile;
	public boolean inGround;
	public EntityLiving shooter;
	public int ticksInGround;
	public int ticksInAir;

	/**
	 * Per-tick acceleration added to motion before friction; the constructors scale it to length
	 * 0.1.
	 */
	public double accelX;
	public double accelY;
	public double accelZ;

	
	public AbstractArrow(World world) {
		super(world);
		xTile = -1;
		yTile = -1;
		zTile = -1;
		setSize(1.0F, 1.0F);
	}

	@Override
	public void entityInit() {
	}

	@Override
	public boolean isInRangeToRenderDist(double distanceSq) {
		// The limit is compared against the squared distance; a 1.0 box gives 256 blocks, so distanceSq
		// must stay below 65536.
		double maxDistance = boundingBox.getAverageEdgeLength() * 4.0 * 64.0;
		return distanceSq < maxDistance * maxDistance;
	}

	/**
	 * Normalizes the given direction to length 0.1, e.g. (3, 0, 4) has length 5 and gives accel
	 * (0.06, 0, 0.08).
	 */
	public AbstractArrow(World world, double x, double y, double z, double ax, double ay, double az) {
		super(world);
		xTile = -1;
		yTile = -1;
		zTile = -1;
		setSize(1.0F, 1.0F);
		setPositionAndRotation(x, y, z, rotationYaw, rotationPitch);
		setPosition(x, y, z);
		double length = MathHelper.sqrt(ax * ax + ay * ay + az * az);
		accelX = ax / length * 0.1;
		accelY = ay / length * 0.1;
		accelZ = az / length * 0.1;
	}

	public AbstractArrow(World world, EntityLiving owner, double ax, double ay, double az) {
		super(world);
		xTile = -1;
		yTile = -1;
		zTile = -1;
		shooter = owner;
		setSize(1.0F, 1.0F);
		setPositionAndRotation(owner.posX, owner.posY, owner.posZ, owner.rotationYaw, owner.rotationPitch);
		setPosition(posX, posY, posZ);
		fallDistance = 0.0F;
		motionY = motionX = motionZ = 0.0;
		// Adds Gaussian spread of 0.4 per axis before normalizing, so the spread bends only the
		// direction and the length stays 0.1.
		ax += rand.nextGaussian() * 0.4;
		ay += rand.nextGaussian() * 0.4;
		az += rand.nextGaussian() * 0.4;
		double length = MathHelper.sqrt(ax * ax + ay * ay + az * az);
		accelX = ax / length * 0.1;
		accelY = ay / length * 0.1;
		accelZ = az / length * 0.1;
	}

	@Override
	public void onUpdate() {
		RayTraceResult hit;
		// Server side only: the projectile dies once its shooter is dead or its block position is
		// not loaded.
		if (!world.isRemote && (shooter != null && shooter.isDead || !world.blockExists((int) posX, (int) posY, (int) posZ))) {
			setDead();
		} else {
			super.onUpdate();
			setFire(1);
			if (inGround) {
				if (world.getBlock(xTile, yTile, zTile) == inTile) {
					++ticksInGround;
					// Lodged projectiles return early and skip movement; after 600 ticks in the
					// same block they are removed.
					if (ticksInGround == 600) {
						setDead();
					}

					return;
				}

				// The lodging block has changed, so the projectile is freed with each motion axis
				// scaled by a random factor in [0, 0.2).
				inGround = false;
				motionX *= rand.nextFloat() * 0.2F;
				motionY *= rand.nextFloat() * 0.2F;
				motionZ *= rand.nextFloat() * 0.2F;
				ticksInGround = 0;
				ticksInAir = 0;
			} else {
				++ticksInAir;
			}
			Vec3 acurrentposition = Vec3.create(posX, posY, posZ);
			Vec3 anextPosition = Vec3.create(posX + motionX, posY + motionY, posZ + motionZ);
			hit = world.rayTraceBlocks(acurrentposition, anextPosition);

			// ***** DETECTING COLLISIONS WITH ENTITIES *****

			Vec3 start = Vec3.create(posX, posY, posZ);
			// The entity sweep is cut at the block hit point, so entities behind a wall are not
			// hit.
			Vec3 end = Vec3.create(posX + motionX, posY + motionY, posZ + motionZ);
			if (hit != null) {
				end = Vec3.create(hit.hitVec.xPos, hit.hitVec.yPos, hit.hitVec.zPos);
			}
			Entity closestEntity = null;
			List list = world.getEntitiesWithinAABBExcludingEntity(this, boundingBox.addCoord(motionX, motionY, motionZ).expand(1.0, 1.0, 1.0));
			// Zero serves as the "nothing found yet" marker, so the first intercept is always
			// taken and later ones only if nearer.
			double distance = 0.0;
			Entity candidate;
			for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
				candidate = (Entity) iterator.next();
				// The shooter is skipped for the first 25 ticks in the air so the projectile does
				// not strike whoever launched it.
				if (candidate.canBeCollidedWith() && (!candidate.isEntityEqual(shooter) || ticksInAir >= 25)) {
					float hitBoxValue = 0.3F;
					RayTraceResult hitBox = candidate.boundingBox.expand(hitBoxValue, hitBoxValue, hitBoxValue).calculateIntercept(start, end);
					if (hitBox != null) {
						double hitDistance = start.distance(hitBox.hitVec);
						if (hitDistance < distance || distance == 0.0) {
							closestEntity = candidate;
							distance = hitDistance;
						}
					}
				}
			}
			if (closestEntity != null) {
				hit = new RayTraceResult(closestEntity);
			}
			// ****** EFFECTS OF THE COLLISIONS ****

			if (hit != null) {
				onHit(hit);
			}
			// ****** MOVEMENT ******

			posX += motionX;
			posY += motionY;
			posZ += motionZ;
			float f = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
			rotationYaw = (float) (Math.atan2(motionZ, motionX) * 180.0 / Math.PI) + 90.0F;
			rotationPitch = (float) (Math.atan2(f, motionY) * 180.0 / Math.PI) - 90.0F;
			// Shifts the previous angles by 360 so the 0.2 easing turns the short way: prev yaw
			// 350 and new yaw 10 give prev -10, then -10 + 20 * 0.2 = -6.
			while (rotationPitch - prevRotationPitch < -180.0F) {
				prevRotationPitch -= 360.0F;
			}
			while (rotationPitch - prevRotationPitch >= 180.0F) {
				prevRotationPitch += 360.0F;
			}
			while (rotationYaw - prevRotationYaw < -180.0F) {
				prevRotationYaw -= 360.0F;
			}
			while (rotationYaw - prevRotationYaw >= 180.0F) {
				prevRotationYaw += 360.0F;
			}
			rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
			rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;

			float friction = getInertia();
			int i;
			if (isInWater()) {
				for (i = 0; i < 4; ++i) {
					float globalBubbleOffset = 0.25F;
					world.spawnParticle("bubble", posX - motionX * globalBubbleOffset, posY - motionY * globalBubbleOffset, posZ - motionZ * globalBubbleOffset, motionX, motionY, motionZ);
				}
				friction = 0.8F;
			}

			// Acceleration is added, then friction applied, so speed per axis settles at a * f /
			// (1 - f): 0.1 * 0.95 / 0.05 = 1.9 per tick in air, 0.1 * 0.8 / 0.2 = 0.4 in water.
			motionX += accelX;
			motionY += accelY;
			motionZ += accelZ;
			motionX *= friction;
			motionY *= friction;
			motionZ *= friction;

			world.spawnParticle("smoke", posX, posY + 0.5, posZ, 0.0, 0.0, 0.0);

			setPosition(posX, posY, posZ);
		}
	}

	public float getInertia() {
		return 0.95F;
	}

	public abstract void onHit(RayTraceResult hit);


	@Override
	public void writeEntityToNBT(DataComponent tag) {
		tag.setShort("xTile", (short) xTile);
		tag.setShort("yTile", (short) yTile);
		tag.setShort("zTile", (short) zTile);
		tag.setByte("inTile", (byte) Block2.getIdFromBlock(inTile));
		tag.setByte("inGround", (byte) (inGround ? 1 : 0));
		tag.setTag("direction", CommonUtil.ofDoubles(motionX, motionY, motionZ));
	}

	@Override
	public void readEntityFromNBT(DataComponent tag) {
		xTile = tag.getShort("xTile");
		yTile = tag.getShort("yTile");
		zTile = tag.getShort("zTile");
		// Masking with 0xFF reads the stored signed byte back as a block id from 0 to 255.
		inTile = Block2.getBlockById(tag.getByte("inTile") & 0xFF);
		inGround = tag.getByte("inGround") == 1;
		if (tag.hasKey("direction", 9)) {
			NBTTagList direction = tag.getTagList("direction", 6);
			motionX = direction.getDouble(0);
			motionY = direction.getDouble(1);
			motionZ = direction.getDouble(2);
		} else {
			// A tag without the direction list leaves no motion to restore, so the entity is
			// removed.
			setDead();
		}
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public float getShadowSize() {
		return 1.0F;
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		if (isEntityInvulnerable()) {
			return false;
		} else {
			// Any hit with a source entity sends the projectile along that entity's look vector
			// and makes a living attacker the new shooter, which also moves the 25-tick grace to
			// them.
			setBeenAttacked();
			if (source.getEntity() != null) {
				Vec3 look = source.getEntity().getLookVec();
				if (look != null) {
					motionX = look.xPos;
					motionY = look.yPos;
					motionZ = look.zPos;
					accelX = motionX * 0.1;
					accelY = motionY * 0.1;
					accelZ = motionZ * 0.1;
				}
				if (source.getEntity() instanceof EntityLiving) {
					shooter = (EntityLiving) source.getEntity();
				}
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public float getEyeHeight() {
		return 0.0F;
	}

	@Override
	public float getBrightness(float partialTicks) {
		return 1.0F;
	}

	// always fully lit, regardless of surrounding light
	@Override
	public int getBrightnessForRender(float partialTicks) {
		return 15728880;
	}
}
