/*
 * A projectile entity aimed from a shooter's eye position along the shooter's yaw and pitch.
 * shootFrom stores the shooter, places the bullet 0.1 below eye height, builds a direction from
 * the angles and hands it to setThrowableHeading. That method normalizes the direction, adds
 * Gaussian scatter scaled by the accuracy value, multiplies by getSpeed() and derives yaw and
 * pitch back from the result. Saved bullets do not survive loading: readEntityFromNBT kills the
 * entity and writeEntityToNBT stores nothing.
 */
package unnamed;

public class BulletEntity2 extends Entity implements Projectile {
    public boolean inGround;
    public int ticksAlive;
    public PlayerEntity2 shooter;
    public int bounceCount;
    public float velocity;
    public static boolean ENABLE_TRAIL = false;

    public BulletEntity2(World worldIn) {
        super(worldIn);
        setSize(0.25F, 0.25F);
    }

    public BulletEntity2(World worldIn, PlayerEntity2 firingPlayer) {
        super(worldIn);
        shootFrom(worldIn, firingPlayer, 0);
    }

    public BulletEntity2(World worldIn, PlayerEntity2 firingPlayer, float weaponAccuracy) {
        super(worldIn);
        shootFrom(worldIn, firingPlayer, weaponAccuracy);
    }

    // Initialize bullet entity from a shooting player with given accuracy
    public void shootFrom(World worldIn, PlayerEntity2 shooter, float weaponAccuracy) {
        this.shooter = shooter;
        this.setSize(0.25F, 0.25F);
        this.setLocationAndAngles(shooter.posX, shooter.posY + (double) shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);

        // The cos and sin terms are multiplied by 0.0, so X and Z stay at the shooter's position
        // and only Y is lowered.
        this.posX -= MathHelper.cos(this.rotationYaw / 180f * (float)Math.PI) * 0.0F;
        this.posY -= 0.10000000149011612;
        this.posZ -= MathHelper.sin(this.rotationYaw / 180f * (float)Math.PI) * 0.0F;


        this.setPosition(this.posX, this.posY, this.posZ);
        this.yOffset = 0.0f;
        // The 0.4 magnitude is lost once setThrowableHeading normalizes the vector, so only the
        // direction counts and getSpeed() sets the final speed.
        float vel = 0.4f;

        this.motionX = (-MathHelper.sin(this.rotationYaw / 180f * (float)Math.PI) * MathHelper.cos(this.rotationPitch / 180f * (float)Math.PI) * vel);
        this.motionZ = (MathHelper.cos(this.rotationYaw / 180f * (float)Math.PI) * MathHelper.cos(this.rotationPitch / 180f * (float)Math.PI) * vel);
        // getPitchOffset() shifts only the vertical component; with its return of 0 the vector
        // follows the shooter's pitch exactly.
        this.motionY = (-MathHelper.sin((this.rotationPitch + getPitchOffset()) / 180f * (float)Math.PI) * vel);
        setThrowableHeading(this.motionX, this.motionY, this.motionZ, getSpeed(), weaponAccuracy);

    }

    public BulletEntity2(World worldIn, double x, double y, double z) {
        super(worldIn);
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        yOffset = 0.0F;
    }

    public float getSpeed() {
        return 9;
    }

    public float getPitchOffset() {
        return 0;
    }

    @Override
    public void setThrowableHeading(double x, double y, double z, float velocity, float inaccuracy) {
        // A zero vector gives length 0 and the divisions produce NaN, so callers must pass a
        // non-zero direction.
        float length = MathHelper.sqrt(x * x + y * y + z * z);
        x /= length;
        y /= length;
        z /= length;
        // Scatter is added after normalizing: with inaccuracy 10 each axis gets noise with
        // standard deviation 0.075 on a unit vector, before scaling by velocity such as the 9 from
        // getSpeed().
        x += this.rand.nextGaussian() * 0.007499999832361937D * (double) inaccuracy;
        y += this.rand.nextGaussian() * 0.007499999832361937D * (double) inaccuracy;
        z += this.rand.nextGaussian() * 0.007499999832361937D * (double) inaccuracy;
        x *= velocity;
        y *= velocity;
        z *= velocity;
        motionX = x;
        motionY = y;
        motionZ = z;
        float horizontalLength = MathHelper.sqrt(x * x + z * z);
        // Yaw and pitch are rebuilt from the final motion so the entity faces its scattered
        // direction; the prev values are set equal so rendering does not interpolate from an older
        // angle.
        prevRotationYaw = rotationYaw = (float) (Math.atan2(x, z) * 180.0D / Math.PI);
        prevRotationPitch = rotationPitch = (float) (Math.atan2(y, horizontalLength) * 180.0D / Math.PI);
    }

    @Override
    public void entityInit() {

    }

    @Override
    public void writeEntityToNBT(DataComponent compound) {

    }

    @Override
    public void readEntityFromNBT(DataComponent compound) {
        this.setDead();
    }

    @Override
    public Packet getSpawnPacket() {
        return null;
    }


    @Override
    public boolean isSubmerged() {
        return super.isSubmerged();
    }

    @Override
    public void setSneaking(boolean sneaking) {
        super.setSneaking(sneaking);
    }
}
