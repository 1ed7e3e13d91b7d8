/*
 * Moves a projectile one step per tick along its motion, which gains a fixed acceleration and then
 * keeps 95% of itself as drag, and finds what it strikes on that step. onUpdate traces blocks
 * first, lets the nearest collidable entity on the shortened path replace a block hit, and passes
 * the result to the subclass's onImpact before moving on. The acceleration, normalized by
 * setAcceleration, is the only state writeData and readData keep.
 */
package unnamed;

/**
 * A projectile that flies on by itself, gaining its acceleration every tick, and hands the first
 * block or entity in its path to onImpact.
 */
public abstract class AbstractFireball extends Entity {
    public EntityLiving shootingEntity;
    public double accelerationX;
    public double accelerationY;
    public double accelerationZ;
    private int ticksInAir;

    public AbstractFireball(World world) {
        super(world);
        setSize(1.0F, 1.0F);
    }

    public AbstractFireball(World world, double x, double y, double z, double dx, double dy, double dz) {
        super(world);
        setSize(1.0F, 1.0F);
        setPosition(x, y, z);
        setAcceleration(dx, dy, dz);
    }

    /**
     * Starts at the shooter's position and heads along the given direction.
     */
    public AbstractFireball(World world, EntityLiving shooter, double dx, double dy, double dz) {
        super(world);
        this.shootingEntity = shooter;
        setSize(1.0F, 1.0F);
        setPosition(shooter.posX, shooter.posY, shooter.posZ);
        setAcceleration(dx, dy, dz);
    }

    /** The direction is scaled to a length of 0.1 blocks per tick squared. */
    private void setAcceleration(double dx, double dy, double dz) {
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Dividing by the length makes the gain independent of the given vector's size: (3, 0, 4)
        // has length 5 and gives 0.06, 0, 0.08.
        this.accelerationX = dx / length * 0.1D;
        this.accelerationY = dy / length * 0.1D;
        this.accelerationZ = dz / length * 0.1D;
    }

    public abstract void onImpact(RayTraceResult hit);

    public abstract Packet createSpawnPacket();

    @Override
    public void onUpdate() {
        super.onUpdate();
        Vec3 start = Vec3.create(this.posX, this.posY, this.posZ);
        // The segment from the current position to where this tick's motion leads is the path
        // tested for hits.
        Vec3 end = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        RayTraceResult hit = this.worldObj.rayTraceBlocks(start, end);
        if (hit != null) {
            // A block hit cuts the path at the block, so only entities in front of it can be
            // struck.
            end = Vec3.create(hit.hitVec.xPos, hit.hitVec.yPos, hit.hitVec.zPos);
        }

        // The shooter cannot be hit during the first 25 ticks, so the shot does not strike it on
        // leaving.
        Entity nearest = null;
        double nearestDistance = 0.0D;
        // The box covers the whole step's sweep plus a block each way; each candidate's box is
        // then grown by 0.3 and intersected with the path, and the one closest to the start wins.
        for (Object o : this.worldObj.getEntitiesWithinAABBExcludingEntity(this, this.boundingBox.addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D))) {
            Entity entity = (Entity) o;
            if (!entity.canBeCollidedWith() || entity == this.shootingEntity && this.ticksInAir < 25) {
                continue;
            }
            RayTraceResult intercept = entity.boundingBox.expand(0.3D, 0.3D, 0.3D).calculateIntercept(start, end);
            if (intercept != null) {
                double distance = start.distance(intercept.hitVec);
                if (nearest == null || distance < nearestDistance) {
                    nearest = entity;
                    nearestDistance = distance;
                }
            }
        }
        if (nearest != null) {
            // An entity on the path takes precedence over the block hit.
            hit = new RayTraceResult(nearest);
        }
        if (hit != null) {
            onImpact(hit);
        }

        // Movement goes on after onImpact in the same tick.
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        // Acceleration is added before the 0.95 drag, so speed along the direction settles where v
        // = (v + 0.1) * 0.95, at 1.9 blocks per tick.
        this.motionX = (this.motionX + this.accelerationX) * 0.95D;
        this.motionY = (this.motionY + this.accelerationY) * 0.95D;
        this.motionZ = (this.motionZ + this.accelerationZ) * 0.95D;
        setPosition(this.posX, this.posY, this.posZ);
        ++this.ticksInAir;
    }

    public void writeData(DataComponent nbt) {
        // Only the acceleration is written; readData reads the same three keys back.
        nbt.setDouble("accelerationX", this.accelerationX);
        nbt.setDouble("accelerationY", this.accelerationY);
        nbt.setDouble("accelerationZ", this.accelerationZ);
    }

    public void readData(DataComponent nbt) {
        this.accelerationX = nbt.getDouble("accelerationX");
        this.accelerationY = nbt.getDouble("accelerationY");
        this.accelerationZ = nbt.getDouble("accelerationZ");
    }
}
