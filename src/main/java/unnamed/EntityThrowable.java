/*
 * Moves a small projectile one tick at a time. The thrower constructor aims it from the thrower's
 * eye along their yaw and pitch, setThrowableHeading normalises and scatters that direction, and
 * onUpdate sweeps each step's path against blocks and, on the server, entities before moving.
 * Subclasses supply onImpact and may tune speed, pitch offset and gravity through the three
 * getters. While inGround is set, the projectile waits on the stored tile coordinates and block
 * until that block changes or 1200 ticks pass. Tile position, shake, ground state and thrower name
 * are saved, and the thrower is looked up again by name when needed.
 */
package unnamed;

import java.util.Random;

/**
 * A thrown object (snowball, egg, potion…): it flies under gravity and drag until it hits a block
 * or an entity, then onImpact decides what happens.
 */
public abstract class EntityThrowable extends Entity implements Projectile {
    /**
     * Tile coordinates and block that the projectile rests in while inGround; the coordinates
     * start at -1.
     */
    public int xTile = -1;
    public int yTile = -1;
    public int zTile = -1;
    public Block2 inTile;
    public boolean inGround;
    /**
     * Counts down by one each tick until it reaches zero.
     */
    public int throwableShake;
    public EntityLiving thrower;
    public String throwerName;
    /**
     * ticksInGround counts ticks spent resting and restarts when the block changes; ticksInAir
     * counts flight ticks and is passed to findEntityOnPath.
     */
    public int ticksInGround;
    public int ticksInAir;
    public int ignoreTicks;

    public EntityThrowable(World world) {
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    public EntityThrowable(World world, EntityLiving thrower) {
        this(world);
        this.thrower = thrower;
        this.setLocationAndAngles(thrower.posX, thrower.posY + thrower.getEyeHeight(), thrower.posZ, thrower.rotationYaw, thrower.rotationPitch);
        // Shifts the start 0.16 blocks sideways of the facing direction and 0.1 down from the eye;
        // setPosition then brings the bounding box in line with the edited fields.
        this.posX -= Math.cos(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F;
        this.posY -= 0.10000000149011612D;
        this.posZ -= Math.sin(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F;
        this.setPosition(this.posX, this.posY, this.posZ);
        this.yOffset = 0.0F;
        float scale = 0.4F;
        // Look direction from yaw and pitch scaled by 0.4; the scale has no effect on the result
        // because setThrowableHeading normalises the vector. Example: yaw 0 and pitch 0 give
        // motion (0, 0, 0.4). The pitch offset tilts only motionY.
        this.motionX = -Math.sin(this.rotationYaw / 180.0F * (float) Math.PI) * Math.cos(this.rotationPitch / 180.0F * (float) Math.PI) * scale;
        this.motionZ = Math.cos(this.rotationYaw / 180.0F * (float) Math.PI) * Math.cos(this.rotationPitch / 180.0F * (float) Math.PI) * scale;
        this.motionY = -Math.sin((this.rotationPitch + this.getPitchOffset()) / 180.0F * (float) Math.PI) * scale;
        // An inaccuracy of 1 adds Gaussian noise with a standard deviation of 0.0075 to each axis.
        this.setThrowableHeading(this.motionX, this.motionY, this.motionZ, this.getVelocityScale(), 1.0F);
    }

    public EntityThrowable(World world, double x, double y, double z) {
        this(world);
        this.ticksInGround = 0;
        this.setPosition(x, y, z);
        this.yOffset = 0.0F;
    }

    public float getVelocityScale() {
        return 1.5F;
    }

    public float getPitchOffset() {
        return 0.0F;
    }

    public float getGravityVelocity() {
        return 0.03F;
    }

    @Override
    public void setThrowableHeading(double x, double y, double z, float velocity, float inaccuracy) {
        // Callers must pass a nonzero vector, because each component is divided by this length.
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        Random random = this.rand;
        // Noise is added to the unit vector before the velocity is applied, so the spread grows
        // with velocity. Example: (3, 0, 4) normalises to (0.6, 0, 0.8), and velocity 1.5 with no
        // noise gives (0.9, 0, 1.2).
        x = x / length + random.nextGaussian() * 0.007499999832361937D * inaccuracy;
        y = y / length + random.nextGaussian() * 0.007499999832361937D * inaccuracy;
        z = z / length + random.nextGaussian() * 0.007499999832361937D * inaccuracy;
        x *= velocity;
        y *= velocity;
        z *= velocity;
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        float horizontal = (float) Math.sqrt(x * x + z * z);
        // Yaw and pitch are derived from the final motion in degrees and copied into the previous
        // values, so no turn is interpolated from the old heading.
        this.prevRotationYaw = this.rotationYaw = (float) (Math.atan2(x, z) * 180.0D / Math.PI);
        this.prevRotationPitch = this.rotationPitch = (float) (Math.atan2(y, horizontal) * 180.0D / Math.PI);
        this.ticksInGround = 0;
    }

    public EntityLiving getThrower() {
        // Looks the thrower up by saved name when there is no reference, for example after
        // loading; the lookup result, which may be null, is stored in thrower.
        if (this.thrower == null && this.throwerName != null && !this.throwerName.isEmpty()) {
            this.thrower = this.world.getPlayerEntityByName(this.throwerName);
        }
        return this.thrower;
    }

    public abstract void onImpact(RayTraceResult hit);

    @Override
    public void onUpdate() {
        // Records where the tick started before anything moves the entity.
        this.lastTickPosX = this.posX;
        this.lastTickPosY = this.posY;
        this.lastTickPosZ = this.posZ;
        super.onUpdate();
        if (this.throwableShake > 0) {
            --this.throwableShake;
        }
        if (this.inGround) {
            // While the block at the stored tile is unchanged, the projectile stays put. The early
            // return skips all motion, and the entity is removed when ticksInGround reaches 1200.
            if (this.world.getBlock(this.xTile, this.yTile, this.zTile) == this.inTile) {
                ++this.ticksInGround;
                if (this.ticksInGround == 1200) {
                    this.setDead();
                }
                return;
            }
            // The block changed, so the projectile falls free, keeping a random 0 to 20% of each
            // motion component, and both tick counters restart.
            this.inGround = false;
            this.motionX *= this.rand.nextFloat() * 0.2F;
            this.motionY *= this.rand.nextFloat() * 0.2F;
            this.motionZ *= this.rand.nextFloat() * 0.2F;
            this.ticksInGround = 0;
            this.ticksInAir = 0;
        } else {
            ++this.ticksInAir;
        }
        Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
        // Sweeps from the current position to where this tick's motion would carry it. A block hit
        // shortens the sweep to the hit point, so entities behind that block are not checked.
        Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        RayTraceResult hit = this.world.rayTraceBlocks(start, end);
        if (hit != null) {
            end = new Vec3(hit.hitVec.xPos, hit.hitVec.yPos, hit.hitVec.zPos);
        }
        if (!this.world.isRemote) {
            // Only the server checks entities. An entity found on the path replaces any block hit.
            Entity closest = this.findEntityOnPath(start, end, this.getThrower(), this.ticksInAir);
            if (closest != null) {
                hit = new RayTraceResult(closest);
            }
        }
        if (hit != null) {
            // After onImpact returns, the full motion step below is still applied.
            this.onImpact(hit);
        }
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float horizontal = (float) Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (Math.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
        this.rotationPitch = (float) (Math.atan2(this.motionY, horizontal) * 180.0D / Math.PI);
        // Drag removes 1% of speed per tick in air and 20% in water. Gravity is subtracted after
        // drag, so with the default 0.03 a projectile at rest gains 0.03 downward speed per tick.
        float drag = 0.99F;
        if (this.isInWater()) {
            drag = 0.8F;
        }
        this.motionX *= drag;
        this.motionY *= drag;
        this.motionZ *= drag;
        this.motionY -= this.getGravityVelocity();
        // Brings the bounding box in line with the position fields changed above.
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    @Override
    public void writeEntityToNBT(DataComponent tag) {
        // Tile coordinates are stored as shorts, so values outside -32768..32767 wrap.
        tag.setShort("xTile", (short) this.xTile);
        tag.setShort("yTile", (short) this.yTile);
        tag.setShort("zTile", (short) this.zTile);
        tag.setByte("shake", (byte) this.throwableShake);
        tag.setByte("inGround", (byte) (this.inGround ? 1 : 0));
        EntityLiving owner = this.getThrower();
        // Saves a player thrower's current name, otherwise the remembered name, or an empty string
        // when there is neither.
        tag.setString("ownerName", owner instanceof PlayerEntity2 ? owner.getName() : (this.throwerName == null ? "" : this.throwerName));
    }

    @Override
    public void readEntityFromNBT(DataComponent tag) {
        this.xTile = tag.getShort("xTile");
        this.yTile = tag.getShort("yTile");
        this.zTile = tag.getShort("zTile");
        // Masking with 255 reads the shake back as 0..255.
        this.throwableShake = tag.getByte("shake") & 255;
        this.inGround = tag.getByte("inGround") == 1;
        this.throwerName = tag.getString("ownerName");
        // An empty name becomes null, so getThrower skips the lookup.
        if (this.throwerName != null && this.throwerName.isEmpty()) {
            this.throwerName = null;
        }
    }
}
