/*
 * Each tick applies gravity, drag and ground friction to a lit TNT block and counts its fuse down;
 * when it runs out the entity is removed and, on the server side only, explodes at strength 4.
 */
package unnamed;

/**
 * A lit block of TNT: it falls and slides like a loose block and explodes when its fuse runs out.
 */
public class PrimedTnt extends Entity {
    /** Ticks left until the explosion. */
    public int fuse;
    public EntityLiving igniter;

    public PrimedTnt(World world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(0.98F, 0.98F);
        this.yOffset = this.height / 2.0F;
    }

    public PrimedTnt(World world, double x, double y, double z, EntityLiving igniter) {
        this(world);
        this.setPosition(x, y, z);
        // A random angle gives a small 0.02 sideways push in any horizontal direction, along with
        // a 0.2 upward hop.
        float angle = (float) (Math.random() * Math.PI * 2.0D);
        this.motionX = -((float) Math.sin(angle)) * 0.02F;
        this.motionY = 0.2D;
        this.motionZ = -((float) Math.cos(angle)) * 0.02F;
        this.fuse = 80;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
        this.igniter = igniter;
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Gravity is added before the move and drag after; on the ground sideways speed keeps 70%
        // and vertical speed flips at half, a small bounce.
        this.motionY -= 0.04D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98D;
        this.motionY *= 0.98D;
        this.motionZ *= 0.98D;
        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
            this.motionY *= -0.5D;
        }
        // The fuse is compared before it is decremented, so a fresh fuse of 80 explodes on the
        // 81st update.
        if (this.fuse-- <= 0) {
            this.setDead();
            if (!this.world.isRemote) {
                this.explode();
            }
        }
    }

    public void explode() {
        this.world.createExplosion(this, this.posX, this.posY, this.posZ, 4.0F, true);
    }

    @Override
    public void writeEntityToNBT(DataComponent tag) {
        // Stored as one byte: fuses up to 127 round-trip, while larger ones read back wrapped.
        tag.setByte("Fuse", (byte) this.fuse);
    }

    @Override
    public void readEntityFromNBT(DataComponent tag) {
        this.fuse = tag.getByte("Fuse");
    }

    /** Who lit it, or null. */
    public EntityLiving getIgniter() {
        return this.igniter;
    }
}
