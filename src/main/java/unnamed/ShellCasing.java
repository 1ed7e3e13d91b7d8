/*
 * Spent-casing entity that flies from the shooter's eye, bounces and spins until it settles. The
 * constructor places it from the shooter's yaw, pitch and an offset, and gives it a randomized
 * up-and-sideways throw. onUpdate traces the path against blocks and, on the server, against
 * entities, and passes any hit to onImpact. It then moves the casing, applies drag and gravity,
 * and updates the spin used for drawing. Every impact reverses the motion scaled by bounciness and
 * lowers bounciness, until the casing stops and tips flat.
 */
package unnamed;

import java.util.List;

import org.lwjgl.util.vector.Vector3f;

public class ShellCasing extends EntityThrowable {
    /**
     * Starts at 0.3 and drops by 0.05 on each impact. It gates movement (>= 0.1), spin drag (>
     * 0.1) and tipping flat (<= 0.1).
     */
    public double bounciness;
    /**
     * Set by handleCollision: true after a non-bouncing hit on side 0 or 1, false after a bouncing
     * one.
     */
    public boolean resting;
    /**
     * Drawing rotation in degrees, advanced each tick by the matching spin.
     */
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    /**
     * Spin in degrees per tick; it decays each tick and is halved or rerolled on impacts.
     */
    public float spinX;
    public float spinY;
    public float spinZ;
    /**
     * Casing kind given by the caller and returned by getSource.
     */
    ShellCasingRenderer.CasingType source;

    public ShellCasing(World world, EntityLiving shooter, boolean lowered, Vector3f offset, ShellCasingRenderer.CasingType source, float yawOffset) {
        super(world);
        this.rotationX = 0.0F;
        this.rotationY = 0.0F;
        this.rotationZ = 0.0F;
        this.source = source;
        // Starts at the shooter's eye height less 0.3 when lowered, or less 0.1 otherwise, facing
        // the head yaw plus yawOffset.
        this.setLocationAndAngles(shooter.posX, shooter.posY + (double) shooter.getEyeHeight() - (lowered ? 0.3D : 0.1D), shooter.posZ, shooter.rotationYawHead + yawOffset, shooter.rotationPitch);
        // Unit look direction from yaw and pitch in degrees; at yaw 0 and pitch 0 it is (0, 0, 1).
        double dirX = (double) (-MathHelper.sin(this.rotationYaw / 180.0F * (float)Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float)Math.PI));
        double dirY = (double) (-MathHelper.sin(this.rotationPitch / 180.0F * (float)Math.PI));
        double dirZ = (double) (MathHelper.cos(this.rotationYaw / 180.0F * (float)Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float)Math.PI));
        // sin(pitch + 90°) equals cos(pitch): 1 when looking level and 0 when looking straight up
        // or down, so steep aim gives less upward throw.
        double upMotion = (double) MathHelper.sin((this.rotationPitch + 90.0F) / 180.0F * (float)Math.PI);
        Vec3 vec3 = Vec3.create(dirX, dirY, dirZ).normalize();
        // offset.x moves the start along the look direction, 0.4 blocks per unit; offset.z moves
        // it sideways by cos and sin of yaw, and offset.y moves it straight up.
        this.posX += 0.4D * vec3.xPos * (double) offset.x;
        this.posY += 0.4D * vec3.yPos * (double) offset.x;
        this.posZ += 0.4D * vec3.zPos * (double) offset.x;
        this.posX += (double) (MathHelper.cos(this.rotationYaw / 180.0F * (float)Math.PI) * offset.z);
        this.posZ += (double) (MathHelper.sin(this.rotationYaw / 180.0F * (float)Math.PI) * offset.z);
        this.posY += (double) offset.y;
        this.bounciness = 0.3D;
        // The look vector is pitched by -90 degrees before its x and z set the horizontal throw,
        // at 0.15 per unit.
        vec3.rotatePitch((float) Math.toRadians(-90.0));
        this.motionY = upMotion * 0.25D;
        this.motionX = vec3.xPos * 0.15D;
        this.motionZ = vec3.zPos * 0.15D;
        // Each axis is scaled by a random factor in [0.75, 1.25).
        this.motionY *= 1.0D + (Math.random() - 0.5D) / 2.0D;
        this.motionX *= 1.0D + (Math.random() - 0.5D) / 2.0D;
        this.motionZ *= 1.0D + (Math.random() - 0.5D) / 2.0D;
        // Starts half a tick of horizontal motion ahead.
        this.posX += this.motionX / 2.0D;
        this.posZ += this.motionZ / 2.0D;
        // Initial spin: X and Z in [-10, 10), Y in [20, 40) degrees per tick.
        this.spinX = ((float) Math.random() - 0.5F) * 20.0F;
        this.spinY = (float) Math.random() * 20.0F + 20.0F;
        this.spinZ = ((float) Math.random() - 0.5F) * 20.0F;
        this.setSize(0.05F, 0.05F);
        this.yOffset = 0.05F;
    }

    /**
     * Pull per tick used in onUpdate(); a thrown item's default is not used.
     */
    @Override
    public float getGravityVelocity() {
        return 0.07F;
    }

    /**
     * Left empty, so position and rotation delivered through this call do not move the casing.
     */
    @Override
    public void setPositionAndRotationLerp(double x, double y, double z, float rotYaw, float rotPitch, int posRotationIncrements) {

    }

    public ShellCasingRenderer.CasingType getSource() {
        return this.source;
    }

    @Override
    public void onUpdate() {
        // The previous position is stored before super.onUpdate and the movement below.
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        super.onUpdate();
        if (this.ignoreTicks > 0) {
            --this.ignoreTicks;
        }

        // While still in the block it landed in, the casing counts ground ticks and returns early.
        // This skips movement and the 250-tick age check, so removal comes at 1200 ground ticks.
        // If that block changed, the casing leaves the ground with each motion axis cut to a
        // random 0–20%, and both counters reset.
        if (this.inGround) {
            if (this.world.getBlock(this.xTile, this.yTile, this.zTile) == this.inTile) {
                ++this.ticksInGround;
                if (this.ticksInGround == 1200) {
                    this.setDead();
                }

                return;
            }
            this.inGround = false;
            this.motionX *= (double) (this.rand.nextFloat() * 0.2F);
            this.motionY *= (double) (this.rand.nextFloat() * 0.2F);
            this.motionZ *= (double) (this.rand.nextFloat() * 0.2F);
            this.ticksInGround = 0;
            this.ticksInAir = 0;
        } else {
            ++this.ticksInAir;
        }

        // Traces from the current position to the next one; a block hit shortens the end point, so
        // entities behind the block are not considered.
        Vec3 start = Vec3.create(this.posX, this.posY, this.posZ);
        Vec3 end = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        RayTraceResult hit = this.world.rayTraceBlocks(start, end);
        start = Vec3.create(this.posX, this.posY, this.posZ);
        end = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        if (hit != null) {
            end = Vec3.create(hit.hitVec.xPos, hit.hitVec.yPos, hit.hitVec.zPos);
        }

        // Entity hits are checked only on the server. Candidates come from the swept box grown by
        // 1 and each target box is grown by 0.3. The nearest intercept wins, with closestDistance
        // 0 meaning none found yet. The thrower is skipped for the first 5 ticks in the air.
        if (!this.world.isRemote) {
            Entity closest = null;
            List entities = this.world.getEntitiesWithinBox(this, this.boundingBox.addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D));
            double closestDistance = 0.0D;
            EntityLiving thrower = this.getThrower();

            for (Object obj : entities) {
                Entity candidate = (Entity) obj;
                if (candidate.canBeCollidedWith() && (candidate != thrower || this.ticksInAir >= 5)) {
                    float margin = 0.3F;
                    BoundingBox box = candidate.boundingBox.expand((double) margin, (double) margin, (double) margin);
                    RayTraceResult intercept = box.calculateIntercept(start, end);
                    if (intercept != null) {
                        double distance = start.distance(intercept.hitVec);
                        if (distance < closestDistance || closestDistance == 0.0D) {
                            closest = candidate;
                            closestDistance = distance;
                        }
                    }
                }
            }

            if (closest != null) {
                hit = new RayTraceResult(closest);
            }
        }

        // A block hit on a portal calls setPortal instead of onImpact; any entity hit has already
        // replaced the block hit.
        if (hit != null) {
            if (hit.typeOfHit == RayTraceResult.HitType.BLOCK && this.world.getBlock(hit.blockX, hit.blockY, hit.blockZ) == Blocks.PORTAL) {
                this.setPortal();
            } else {
                this.onImpact(hit);
            }
        }

        // Motion is applied after the impact response, so a bounce reverses this tick's step.
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float horizontalSpeed = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (Math.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);

        this.rotationPitch = (float) (Math.atan2(this.motionY, horizontalSpeed) * 180.0D / Math.PI);
        // Previous angles are shifted by whole turns until they are within 180 degrees of the new
        // ones, so the 20% easing turns the short way. Example: previous 350 and new 10 makes
        // previous -10, and the eased yaw is -10 + 20 × 0.2 = -6.
        while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
            this.prevRotationPitch -= 360.0F;
        }

        while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
            this.prevRotationPitch += 360.0F;
        }

        while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }

        while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }

        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        float drag = 0.99F;
        float gravity = this.getGravityVelocity();
        // In water, drag becomes 0.8 and four bubbles spawn a quarter step behind along the
        // motion.
        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                float trail = 0.25F;
                this.world.spawnParticle("bubble", this.posX - this.motionX * (double) trail, this.posY - this.motionY * (double) trail, this.posZ - this.motionZ * (double) trail, this.motionX, this.motionY, this.motionZ);
            }

            drag = 0.8F;
        }

        // While bounciness is at least 0.1, drag and then gravity 0.07 apply, so motionY 0.25
        // becomes 0.25 × 0.99 − 0.07 = 0.1775. From the fourth impact (0.3 − 4 × 0.05) bounciness
        // falls below 0.1: motion stops and posY is truncated to a whole number.
        if (this.bounciness >= 0.1F) {
            this.motionX *= (double) drag;
            this.motionY *= (double) drag;
            this.motionZ *= (double) drag;
            this.motionY -= (double) gravity;
        } else {
            this.motionX = this.motionY = this.motionZ = 0.0D;
            this.posY = (int) this.posY;
        }

        this.setPosition(this.posX, this.posY, this.posZ);
        // Spin decays slowly (0.999) while bouncy and quickly (0.92) once bounciness is 0.1 or
        // less.
        drag = this.bounciness > 0.1F ? 0.999F : 0.92F;
        this.spinX *= drag;
        this.spinY *= drag;
        this.spinZ *= drag;
        // The remainder keeps the sign, so rotations stay within (-360, 360).
        this.rotationX = (this.rotationX + this.spinX) % 360.0F;
        this.rotationY = (this.rotationY + this.spinY) % 360.0F;
        this.rotationZ = (this.rotationZ + this.spinZ) % 360.0F;
        // Steps X and Z rotation 50 degrees toward 0 each tick, clamped at 0; ignoring spin, 120
        // goes 70, 20, 0.
        float settleStep = 50.0F;
        // once it has stopped bouncing, tip the casing back onto its side
        if (this.bounciness <= 0.1F) {
            if (this.rotationX > 0.0F) {
                this.rotationX -= settleStep;
                if (this.rotationX < 0.0F) {
                    this.rotationX = 0.0F;
                }
            } else if (this.rotationX < 0.0F) {
                this.rotationX += settleStep;
                if (this.rotationX > 0.0F) {
                    this.rotationX = 0.0F;
                }
            }

            if (this.rotationZ > 0.0F) {
                this.rotationZ -= settleStep;
                if (this.rotationZ < 0.0F) {
                    this.rotationZ = 0.0F;
                }
            } else if (this.rotationZ < 0.0F) {
                this.rotationZ += settleStep;
                if (this.rotationZ > 0.0F) {
                    this.rotationZ = 0.0F;
                }
            }
        }

        // Age limit for casings that are not lodged in a block.
        if (this.ticksExisted > 250) {
            this.setDead();
        }

    }

    /**
     * Block and entity hits alike are handled by onHit.
     */
    @Override
    public void onImpact(RayTraceResult result) {
        this.onHit(result.entityHit);
    }

    /**
     * Reflects all three axes scaled by bounciness, so at 0.3 a motionY of -0.2 becomes 0.06. It
     * also halves spin and lowers bounciness by 0.05.
     */
    public void onHit(Entity entity) {
        this.motionX *= -this.bounciness;
        this.motionY *= -this.bounciness;
        this.motionZ *= -this.bounciness;
        this.spinX *= 0.5F;
        this.spinY *= 0.5F;
        this.spinZ *= 0.5F;
        this.bounciness -= 0.05F;
    }

    /**
     * Sides 0 and 1 bounce when the vertical speed is above 0.2 or the side is 0: y is reversed
     * and halved, and x and z keep 80%. Otherwise y stops, X and Z rotation and spin clear, and
     * the casing rests. Sides 2 and 3 reverse and halve z; other sides reverse and halve x; both
     * halve the other horizontal axis and keep 80% of y. A bounce rerolls spin, and otherwise spin
     * halves; checkCollisions then traces the new motion.
     */
    public void handleCollision(int x, int y, int z, int side) {
        boolean bounce = Math.abs(this.motionY) > 0.2F || side == 0;
        if (side == 0 || side == 1) {
            if (bounce) {
                this.motionX *= 0.800000011920929D;
                this.motionY *= -0.5D;
                this.motionZ *= 0.800000011920929D;
                this.resting = false;
            } else {
                this.motionX *= 0.800000011920929D;
                this.motionY = 0.0D;
                this.motionZ *= 0.800000011920929D;
                this.spinX = 0.0F;
                this.spinZ = 0.0F;
                this.rotationX = 0.0F;
                this.rotationZ = 0.0F;
                this.resting = true;
            }
        } else if (side != 2 && side != 3) {
            this.motionX *= -0.5D;
            this.motionY *= 0.800000011920929D;
            this.motionZ *= 0.5D;
        } else {
            this.motionX *= 0.5D;
            this.motionY *= 0.800000011920929D;
            this.motionZ *= -0.5D;
        }

        if (bounce) {
            this.spinX = ((float) Math.random() - 0.5F) * 10.0F;
            this.spinY = (float) Math.random() * 10.0F + 10.0F;
            this.spinZ = ((float) Math.random() - 0.5F) * 10.0F;
        } else {
            this.spinX *= 0.5F;
            this.spinY *= 0.5F;
            this.spinZ *= 0.5F;
        }

        this.checkCollisions();
    }

    /**
     * Same block and entity trace as onUpdate, but the thrower grace uses ticksExisted rather than
     * ticksInAir, and nothing is moved here.
     */
    public void checkCollisions() {
        Vec3 start = Vec3.create(this.posX, this.posY, this.posZ);
        Vec3 end = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        RayTraceResult hit = this.world.rayTraceBlocks(start, end);
        start = Vec3.create(this.posX, this.posY, this.posZ);
        end = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        if (hit != null) {
            end = Vec3.create(hit.hitVec.xPos, hit.hitVec.yPos, hit.hitVec.zPos);
        }

        if (!this.world.isRemote) {
            Entity closest = null;
            List entities = this.world.getEntitiesWithinBox(this, this.boundingBox.addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D));
            double closestDistance = 0.0D;
            EntityLiving thrower = this.getThrower();

            for (Object obj : entities) {
                final Entity candidate = (Entity) obj;
                if (candidate.canBeCollidedWith() && (candidate != thrower || this.ticksExisted >= 5)) {
                    float margin = 0.3F;
                    final BoundingBox box = candidate.boundingBox.expand((double) margin, (double) margin, (double) margin);
                    final RayTraceResult intercept = box.calculateIntercept(start, end);
                    if (intercept != null) {
                        double distance = start.distance(intercept.hitVec);
                        if (distance < closestDistance || closestDistance == 0.0D) {
                            closest = candidate;
                            closestDistance = distance;
                        }
                    }
                }
            }

            if (closest != null) {
                hit = new RayTraceResult(closest);
            }
        }

        // Unlike onUpdate(), portals are not checked here.
        if (hit != null) {
            this.onImpact(hit);
        }

    }

    /**
     * Returns null, so this entity supplies no spawn packet of its own.
     */
    @Override
    public Packet createSpawnPacket() {
        return null;
    }

    @Override
    public boolean isPersistent() {
        return super.isPersistent();
    }

    @Override
    public void setSneaking(boolean sneaking) {
        super.setSneaking(sneaking);
    }
}
