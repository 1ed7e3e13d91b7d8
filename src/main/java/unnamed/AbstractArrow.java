package unnamed;

import java.util.Iterator;
import java.util.List;

// base for projectiles that keep accelerating in a fixed direction and trail smoke
public abstract class AbstractArrow extends Entity {

	public int xTile;
	public int yTile;
	public int zTile;
	public Block2 inTile;
	public boolean inGround;
	public EntityLiving shooter;
	public int ticksInGround;
	public int ticksInAir;

	public double accelX;
	public double accelY;
	public double accelZ;

	
	public AbstractArrow(World world1) {
		super(world1);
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

	public AbstractArrow(World world1, double x, double y, double z, double ax, double ay, double az) {
		super(world1);
		xTile = -1;
		yTile = -1;
		zTile = -1;
		setSize(1.0F, 1.0F);
		setPositionAndRotation(x, y, z, rotationYaw, rotationPitch);
		setPosition(x, y, z);
		// Acceleration is normalised to length 0.1 whatever the input size, e.g. (3,0,4) has
		// length 5 and gives (0.06,0,0.08); an all-zero vector divides by zero and yields NaN.
		double length = MathHelper.sqrt(ax * ax + ay * ay + az * az);
		accelX = ax / length * 0.1;
		accelY = ay / length * 0.1;
		accelZ = az / length * 0.1;
	}

	public AbstractArrow(World world1, EntityLiving entityliving1, double ax, double ay, double az) {
		super(world1);
		xTile = -1;
		yTile = -1;
		zTile = -1;
		shooter = entityliving1;
		setSize(1.0F, 1.0F);
		setPositionAndRotation(entityliving1.posX, entityliving1.posY, entityliving1.posZ, entityliving1.rotationYaw, entityliving1.rotationPitch);
		setPosition(posX, posY, posZ);
		fallDistance = 0.0F;
		motionY = motionX = motionZ = 0.0;
		// Gaussian spread is added before normalising, so it changes only the direction of
		// acceleration, never its size.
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
		RayTraceResult movingobjectposition1;
		// The server discards the projectile once its shooter has died or its block position is no
		// longer loaded.
		if (!world.isRemote && (shooter != null && shooter.isDead || !world.blockExists((int) posX, (int) posY, (int) posZ))) {
			setDead();
		} else {
			super.onUpdate();
			setFire(1);
			if (inGround) {
				if (world.getBlock(xTile, yTile, zTile) == inTile) {
					++ticksInGround;
					// A projectile left in the same block for 600 ticks is removed.
					if (ticksInGround == 600) {
						setDead();
					}

					return;
				}

				// The stuck block changed, so the projectile leaves the ground with its motion
				// scaled down to a random 0-20%.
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
			movingobjectposition1 = world.rayTraceBlocks(acurrentposition, anextPosition);

			// ***** DETECTING COLLISIONS WITH ENTITIES *****

			Vec3 vec3d2 = Vec3.create(posX, posY, posZ);
			Vec3 vec3d3 = Vec3.create(posX + motionX, posY + motionY, posZ + motionZ);
			// The entity search ends at the block hit, so entities behind a wall are not struck.
			if (movingobjectposition1 != null) {
				vec3d3 = Vec3.create(movingobjectposition1.hitVec.xPos, movingobjectposition1.hitVec.yPos, movingobjectposition1.hitVec.zPos);
			}
			Entity closestEntity = null;
			List list = world.getEntitiesWithinAABBExcludingEntity(this, boundingBox.addCoord(motionX, motionY, motionZ).expand(1.0, 1.0, 1.0));
			double distance = 0.0;
			Entity entity1;
			for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
				entity1 = (Entity) iterator.next();
				// The shooter cannot be hit during its first 25 ticks in the air, which keeps a
				// fresh shot from striking the entity that fired it.
				if (entity1.canBeCollidedWith() && (!entity1.isEntityEqual(shooter) || ticksInAir >= 25)) {
					float hitBoxValue = 0.3F;
					RayTraceResult hitBox = entity1.boundingBox.expand(hitBoxValue, hitBoxValue, hitBoxValue).calculateIntercept(vec3d2, vec3d3);
					if (hitBox != null) {
						double hitDistance = vec3d2.distance(hitBox.hitVec);
						// A distance of 0.0 means no candidate yet, so a hit at exactly zero
						// distance can be replaced by a later one.
						if (hitDistance < distance || distance == 0.0) {
							closestEntity = entity1;
							distance = hitDistance;
						}
					}
				}
			}
			if (closestEntity != null) {
				movingobjectposition1 = new RayTraceResult(closestEntity);
			}
			// ****** EFFECTS OF THE COLLISIONS ****

			if (movingobjectposition1 != null) {
				// Hits are handled before the position advances, and subclasses may receive either
				// a block or an entity result.
				onHit(movingobjectposition1);
			}
			// ****** MOVEMENT ******

			posX += motionX;
			posY += motionY;
			posZ += motionZ;
			float f = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
			rotationYaw = (float) (Math.atan2(motionZ, motionX) * 180.0 / 3.141592653589793) + 90.0F;
			rotationPitch = (float) (Math.atan2(f, motionY) * 180.0 / 3.141592653589793) - 90.0F;
			// Previous angles are shifted by whole turns so the 0.2 easing below always turns the
			// short way round.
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
				// In water the friction of 0.8 replaces getInertia.
				friction = 0.8F;
			}

			// Acceleration is added before friction, so with 0.95 the speed levels off where v =
			// 0.95(v + 0.1), about 1.9 per tick.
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

	public abstract void onHit(RayTraceResult movingobjectposition1);


	@Override
	public void writeEntityToNBT(DataComponent nbttagcompound1) {
		nbttagcompound1.setShort("xTile", (short) xTile);
		nbttagcompound1.setShort("yTile", (short) yTile);
		nbttagcompound1.setShort("zTile", (short) zTile);
		// The block id is stored in one byte and read back masked to 0-255, so larger ids do not
		// survive a save.
		nbttagcompound1.setByte("inTile", (byte) Block2.getIdFromBlock(inTile));
		nbttagcompound1.setByte("inGround", (byte) (inGround ? 1 : 0));
		nbttagcompound1.setTag("direction", CommonUtil.ofDoubles(motionX, motionY, motionZ));
	}

	@Override
	public void readEntityFromNBT(DataComponent nbttagcompound1) {
		xTile = nbttagcompound1.getShort("xTile");
		yTile = nbttagcompound1.getShort("yTile");
		zTile = nbttagcompound1.getShort("zTile");
		inTile = Block2.getBlockById(nbttagcompound1.getByte("inTile") & 0xFF);
		inGround = nbttagcompound1.getByte("inGround") == 1;
		// Type 9 is a list tag and 6 marks its double elements; without a saved direction the
		// projectile is removed on load.
		if (nbttagcompound1.hasKey("direction", 9)) {
			NBTTagList nbttaglist1 = nbttagcompound1.getTagList("direction", 6);
			motionX = nbttaglist1.getDouble(0);
			motionY = nbttaglist1.getDouble(1);
			motionZ = nbttaglist1.getDouble(2);
		} else {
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
	public boolean attackEntityFrom(DamageSource damagesource1, float amount) {
		if (isEntityInvulnerable()) {
			return false;
		} else {
			setBeenAttacked();
			if (damagesource1.getEntity() != null) {
				Vec3 vec3d2 = damagesource1.getEntity().getLookVec();
				if (vec3d2 != null) {
					motionX = vec3d2.xPos;
					motionY = vec3d2.yPos;
					motionZ = vec3d2.zPos;
					// A hit redirects the projectile along the attacker's look vector with
					// acceleration of a tenth of it, and a living attacker becomes the new
					// shooter.
					accelX = motionX * 0.1;
					accelY = motionY * 0.1;
					accelZ = motionZ * 0.1;
				}
				if (damagesource1.getEntity() instanceof EntityLiving) {
					shooter = (EntityLiving) damagesource1.getEntity();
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
