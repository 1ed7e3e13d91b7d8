package unnamed;

/**
 * A boat: it floats on water and rocks for a while after it is hit; the hits add up as damage
 * until it breaks.
 */
public class Boat extends Entity {
    /** Ticks left of the rocking after the last hit. */
    public int timeSinceHit;
    /** Damage taken, wearing off by one each tick. */
    public float damage;
    /** The side the boat rocks to, 1 or -1, turned over with each hit. */
    public int forwardDirection = 1;

    public Boat(World world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(1.5F, 0.6F);
        // Half of 0.6, so posY sits 0.3 above the y the other constructor is given.
        this.yOffset = this.height / 2.0F;
    }

    public Boat(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y + this.yOffset, z);
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    public int getTimeSinceHit() {
        return this.timeSinceHit;
    }

    public float getDamage() {
        return this.damage;
    }

    public int getForwardDirection() {
        return this.forwardDirection;
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // A dead boat takes no more hits and reports the hit as not taken.
        if (this.isDead) {
            return false;
        }
        // Flips the rocking side on every hit.
        this.forwardDirection = -this.forwardDirection;
        this.timeSinceHit = 10;
        // Each point of amount adds 10; past 40 the boat dies, so one hit above 4 breaks it at
        // once.
        this.damage += amount * 10.0F;
        this.setBeenAttacked();
        if (this.damage > 40.0F) {
            this.setDead();
        }
        return true;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.timeSinceHit > 0) {
            --this.timeSinceHit;
        }
        if (this.damage > 0.0F) {
            --this.damage;
        }
        // Saved before moving, so the previous position is always the one from before this tick's
        // move.
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Afloat the boat is pushed up, out of water it falls.
        this.motionY += this.isInWater() ? 0.04D : -0.04D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // Push, move, then damp: out of water motionY settles where v = 0.95 * (v - 0.04), about
        // -0.76 per tick.
        this.motionX *= 0.99D;
        this.motionY *= 0.95D;
        this.motionZ *= 0.99D;
    }
}
