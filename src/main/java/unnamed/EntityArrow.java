/*
 * Simulates a fired arrow one tick at a time. onUpdate either holds a stuck arrow in place or
 * traces the step it is about to take; the first entity on that step goes to hitEntity, and a
 * block hit without an entity goes to stickInBlock. After that it moves, re-aims and slows the
 * arrow. The shooter constructor places the arrow at the shooter's eye and passes the look
 * direction to setThrowableHeading, which sets speed, spread and facing. The critical flag is bit
 * 1 of a data-watcher byte, and writeEntityToNBT and readEntityFromNBT save the stuck state,
 * shake, pickup rule and damage.
 */
package unnamed;

/**
 * An arrow: flies under gravity, hurts the first entity it meets by its speed, and otherwise sticks
 * in the block it hits, where a player may pick it up.
 */
public class EntityArrow extends Entity implements Projectile {
    /**
     * Data-watcher slot of the flags byte. Bit 1 is the critical flag, and initDataWatcher
     * registers the byte as 0.
     */
    public static final int CRITICAL_SLOT = 16;

    /**
     * Coordinates of the block the arrow is stuck in. They stay -1 until stickInBlock sets them
     * from the hit.
     */
    public int xTile = -1;
    public int yTile = -1;
    public int zTile = -1;
    /**
     * Block found at the stuck position when the arrow hit. onUpdate frees the arrow as soon as
     * the block there is no longer this same block.
     */
    public Block2 inTile;
    public boolean inGround;
    /** 0: cannot be picked up, 1: can be, 2: only by a player in creative mode. */
    public int canBePickedUp;
    /**
     * Ticks left during which a stuck arrow cannot be picked up. stickInBlock sets it to 7, and
     * onUpdate counts it down by one each tick.
     */
    public int arrowShake;
    public Entity shootingEntity;
    /**
     * Ticks spent stuck in the same block. The arrow is set dead on the tick this reaches 1200.
     */
    public int ticksInGround;
    /**
     * Ticks in flight. It is passed to findEntityOnPath and reset to 0 when the arrow bounces off
     * a target or falls free of a block.
     */
    public int ticksInAir;
    /**
     * Damage per unit of speed. hitEntity multiplies it by the arrow's speed and rounds up.
     */
    public double damage = 2.0D;
    /**
     * Extra horizontal push given to a target that accepts the hit; 0 gives none.
     */
    public int knockbackStrength;

    public EntityArrow(World world) {
        super(world);
        this.setSize(0.5F, 0.5F);
    }

    public EntityArrow(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
        // World.playSoundAtEntity places sounds at posY minus yOffset, so 0 keeps them at the
        // arrow's own height.
        this.yOffset = 0.0F;
    }

    public EntityArrow(World world, EntityLiving shooter, float velocity) {
        this(world);
        this.shootingEntity = shooter;
        // Only a player shooter makes the arrow collectable (mode 1); any other shooter leaves
        // canBePickedUp at 0.
        if (shooter instanceof PlayerEntity2) {
            this.canBePickedUp = 1;
        }
        // Starts at the shooter's eye with its yaw and pitch, then shifts 0.16 sideways and 0.1
        // down. With yaw 0 the x shift is -cos(0)·0.16 = -0.16 and the z shift is -sin(0)·0.16 =
        // 0.
        this.setLocationAndAngles(shooter.posX, shooter.posY + shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        this.posX -= Math.cos(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F;
        this.posY -= 0.10000000149011612D;
        this.posZ -= Math.sin(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F;
        this.setPosition(this.posX, this.posY, this.posZ);
        this.yOffset = 0.0F;
        // Unit look vector from yaw and pitch: yaw 0 with pitch 0 gives (0, 0, 1), and pitch 90
        // gives y = -1, straight down. setThrowableHeading normalizes it again in any case.
        this.motionX = -Math.sin(this.rotationYaw / 180.0F * (float) Math.PI) * Math.cos(this.rotationPitch / 180.0F * (float) Math.PI);
        this.motionZ = Math.cos(this.rotationYaw / 180.0F * (float) Math.PI) * Math.cos(this.rotationPitch / 180.0F * (float) Math.PI);
        this.motionY = -Math.sin(this.rotationPitch / 180.0F * (float) Math.PI);
        // Speed is velocity times 1.5 with inaccuracy fixed at 1, so a velocity of 1 gives about
        // 1.5 blocks per tick.
        this.setThrowableHeading(this.motionX, this.motionY, this.motionZ, velocity * 1.5F, 1.0F);
    }

    @Override
    public void initDataWatcher() {
        // Registers the flags byte cleared, so a new arrow is not critical.
        this.dataWatcher.addObject(CRITICAL_SLOT, (byte) 0);
    }

    @Override
    public void setThrowableHeading(double x, double y, double z, float velocity, float inaccuracy) {
        // The direction must be non-zero, because its length divides each component.
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        // Gaussian spread is added to the normalized direction and scaled by inaccuracy;
        // inaccuracy 0 gives the exact heading.
        x = x / length + this.rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
        y = y / length + this.rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
        z = z / length + this.rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
        // Motion is the slightly perturbed direction times velocity, in blocks per tick.
        this.motionX = x * velocity;
        this.motionY = y * velocity;
        this.motionZ = z * velocity;
        float horizontal = (float) Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        // Facing follows the motion: yaw is atan2(x, z), so motion (0, 0, 1) gives yaw 0, and
        // pitch is the angle above the horizontal. The previous angles are set to the same values,
        // so there is no turn to interpolate.
        this.prevRotationYaw = this.rotationYaw = (float) (Math.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
        this.prevRotationPitch = this.rotationPitch = (float) (Math.atan2(this.motionY, horizontal) * 180.0D / Math.PI);
        // Any new heading restarts the in-ground counter.
        this.ticksInGround = 0;
    }

    public void setIsCritical(boolean critical) {
        // Read-modify-write keeps the other bits of the flags byte. Setting ORs in 1, and clearing
        // ANDs with ~1, so 3 becomes 2.
        byte flags = this.dataWatcher.getWatchableObjectByte(CRITICAL_SLOT);
        this.dataWatcher.updateObject(CRITICAL_SLOT, (byte) (critical ? flags | 1 : flags & ~1));
    }

    public boolean getIsCritical() {
        return (this.dataWatcher.getWatchableObjectByte(CRITICAL_SLOT) & 1) != 0;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getDamage() {
        return this.damage;
    }

    public void setKnockbackStrength(int strength) {
        this.knockbackStrength = strength;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Shake counts down whether the arrow is stuck or flying, so pickup stays blocked for 7
        // ticks after sticking.
        if (this.arrowShake > 0) {
            --this.arrowShake;
        }
        if (this.inGround) {
            // While stuck, the arrow stays only if the block at the stored position is still the
            // block it hit; a stuck arrow neither moves nor falls.
            if (this.world.getBlock(this.xTile, this.yTile, this.zTile) == this.inTile) {
                ++this.ticksInGround;
                // The test is equality, not >=, so removal happens once, on the tick the count
                // reaches 1200.
                if (this.ticksInGround == 1200) {
                    this.setDead();
                }
            } else {
                // The block has changed, so the arrow falls free. Each motion component is scaled
                // by a random factor from 0 to 0.2, and both counters restart.
                this.inGround = false;
                this.motionX *= this.rand.nextFloat() * 0.2F;
                this.motionY *= this.rand.nextFloat() * 0.2F;
                this.motionZ *= this.rand.nextFloat() * 0.2F;
                this.ticksInGround = 0;
                this.ticksInAir = 0;
            }
            // A stuck arrow does no tracing or movement this tick, even on the tick it is freed;
            // flight resumes on the next tick.
            return;
        }
        ++this.ticksInAir;
        // The traced segment covers exactly this tick's motion. A block hit shortens it to the hit
        // point, so only entities in front of the block can be struck.
        Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
        Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        RayTraceResult hit = this.world.rayTraceBlocks(start, end);
        if (hit != null) {
            end = new Vec3(hit.hitVec.xPos, hit.hitVec.yPos, hit.hitVec.zPos);
        }
        // An entity found on the shortened path replaces the block hit, so the arrow damages the
        // target instead of sticking in the block behind it.
        Entity closest = this.findEntityOnPath(start, end, this.shootingEntity, this.ticksInAir);
        if (closest != null) {
            hit = new RayTraceResult(closest);
        }
        if (hit != null) {
            if (hit.entityHit != null) {
                this.hitEntity(hit.entityHit);
            } else {
                this.stickInBlock(hit);
            }
        }
        // The full motion is applied even after a hit. After a block hit, stickInBlock has set
        // motion to the vector from the arrow to the hit point and pulled pos back 0.05 along it,
        // so this step leaves the arrow 0.05 short of the hit point.
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float horizontal = (float) Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (Math.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
        this.rotationPitch = (float) (Math.atan2(this.motionY, horizontal) * 180.0D / Math.PI);
        // Water slows all three axes by 0.8 per tick and air by 0.99, applied before gravity.
        float drag = this.isInWater() ? 0.8F : 0.99F;
        this.motionX *= drag;
        this.motionY *= drag;
        this.motionZ *= drag;
        // Gravity of 0.05 per tick is applied after drag, so a motionY of 0 becomes -0.05 for the
        // next tick.
        this.motionY -= 0.05000000074505806D;
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    private void hitEntity(Entity target) {
        // Damage is speed times damage per speed, rounded up: speed 3 with the default 2.0 gives
        // 6.
        double speed = Math.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        int amount = (int) Math.ceil(speed * this.damage);
        if (this.getIsCritical()) {
            // A critical hit adds nextInt(amount / 2 + 2) more. For amount 6 that is nextInt(5),
            // giving a total of 6 to 10.
            amount += this.rand.nextInt(amount / 2 + 2);
        }
        // With no shooter, the arrow itself is named as the attacker.
        DamageSource source = DamageSource.causeArrowDamage(this, this.shootingEntity == null ? this : this.shootingEntity);
        // Knockback, sound and removal happen only when the target accepts the hit; a refused hit
        // makes the arrow bounce.
        if (target.attackEntityFrom(source, amount)) {
            if (this.knockbackStrength > 0) {
                double horizontal = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
                if (horizontal > 0.0D) {
                    // The push follows the arrow's horizontal direction with length
                    // knockbackStrength·0.6 and lifts the target by 0.1. A purely vertical arrow
                    // has no horizontal direction and gives no push.
                    target.addVelocity(this.motionX * this.knockbackStrength * 0.6000000238418579D / horizontal, 0.1D, this.motionZ * this.knockbackStrength * 0.6000000238418579D / horizontal);
                }
            }
            this.playSound("random.bowhit", 1.0F, 1.2F / (this.rand.nextFloat() * 0.2F + 0.9F));
            this.setDead();
        } else {
            // Bounce: the motion is reversed and cut to a tenth, the arrow turns round by 180
            // degrees, and ticksInAir restarts.
            this.motionX *= -0.10000000149011612D;
            this.motionY *= -0.10000000149011612D;
            this.motionZ *= -0.10000000149011612D;
            this.rotationYaw += 180.0F;
            this.prevRotationYaw += 180.0F;
            this.ticksInAir = 0;
        }
    }

    private void stickInBlock(RayTraceResult hit) {
        // Records the hit block so that onUpdate can tell when it changes.
        this.xTile = hit.blockX;
        this.yTile = hit.blockY;
        this.zTile = hit.blockZ;
        this.inTile = this.world.getBlock(this.xTile, this.yTile, this.zTile);
        // Motion becomes the vector from the arrow to the hit point, which onUpdate then adds to
        // the position.
        this.motionX = hit.hitVec.xPos - this.posX;
        this.motionY = hit.hitVec.yPos - this.posY;
        this.motionZ = hit.hitVec.zPos - this.posZ;
        // The position steps back 0.05 along that vector before onUpdate adds the motion, leaving
        // the arrow just outside the hit surface.
        double length = Math.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        this.posX -= this.motionX / length * 0.05000000074505806D;
        this.posY -= this.motionY / length * 0.05000000074505806D;
        this.posZ -= this.motionZ / length * 0.05000000074505806D;
        this.playSound("random.bowhit", 1.0F, 1.2F / (this.rand.nextFloat() * 0.2F + 0.9F));
        this.inGround = true;
        // Seven ticks of shake must pass before onCollideWithPlayer allows pickup.
        this.arrowShake = 7;
        // A stuck arrow is no longer critical.
        this.setIsCritical(false);
    }

    @Override
    public void onCollideWithPlayer(PlayerEntity2 player) {
        // Pickup is possible only when not remote, only for a stuck arrow, and only once the shake
        // has run out.
        if (this.world.isRemote || !this.inGround || this.arrowShake > 0) {
            return;
        }
        // Mode 1 allows any player, mode 2 only a player with the instabuild ability, and mode 0
        // nobody.
        boolean pickup = this.canBePickedUp == 1 || this.canBePickedUp == 2 && player.abilities.instabuild;
        // In mode 1 one arrow item is added to the inventory here. If it does not fit, the arrow
        // stays in the block. Mode 2 gives no item.
        if (this.canBePickedUp == 1 && !player.inventory.addItemStackToInventory(new ItemStack(Items.arrow, 1))) {
            pickup = false;
        }
        if (pickup) {
            this.playSound("random.pop", 0.2F, ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7F + 1.0F) * 2.0F);
            player.onItemPickup(this, 1);
            this.setDead();
        }
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    @Override
    public void writeEntityToNBT(DataComponent tag) {
        // Coordinates and block id are stored as shorts, and shake, inGround and the pickup mode
        // as bytes. ticksInGround, ticksInAir, the shooter and knockback are not saved.
        tag.setShort("xTile", (short) this.xTile);
        tag.setShort("yTile", (short) this.yTile);
        tag.setShort("zTile", (short) this.zTile);
        tag.setShort("inTile", (short) Block2.getIdFromBlock(this.inTile));
        tag.setByte("shake", (byte) this.arrowShake);
        tag.setByte("inGround", (byte) (this.inGround ? 1 : 0));
        tag.setByte("pickup", (byte) this.canBePickedUp);
        tag.setDouble("damage", this.damage);
    }

    @Override
    public void readEntityFromNBT(DataComponent tag) {
        this.xTile = tag.getShort("xTile");
        this.yTile = tag.getShort("yTile");
        this.zTile = tag.getShort("zTile");
        this.inTile = Block2.getBlockById(tag.getShort("inTile"));
        // Masking with 255 reads the byte back as 0 to 255 instead of a negative number.
        this.arrowShake = tag.getByte("shake") & 255;
        this.inGround = tag.getByte("inGround") == 1;
        // A tag without a damage key leaves the current value, which is 2.0 for a new arrow.
        if (tag.hasKey("damage")) {
            this.damage = tag.getDouble("damage");
        }
        this.canBePickedUp = tag.getByte("pickup");
    }
}
