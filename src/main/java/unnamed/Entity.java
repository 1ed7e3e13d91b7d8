/*
 * Holds the state that every world object shares and the steps that change it. The constructor
 * takes the next id, a random UUID and the world, builds the box at the origin, and registers data
 * watcher slot 0 (a byte of flag bits) and slot 1 (air as a short) before entityInit and
 * initDataWatcher let subclasses add theirs. On each tick, onUpdate runs onEntityUpdate, which
 * snapshots the previous position and rotation, checks water and lava, burns the entity, and marks
 * it dead below y -64; moveEntity clips the box against block boxes one axis at a time and feeds
 * falls into updateFallState. Many methods are second names that forward to another, so overriding
 * the called name changes every forwarder's answer. writeToNBT and readFromNBT handle the base
 * fields, then attached properties, then the subclass's own data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Base of every object that lives in a world: position, motion, rotation, collision box,
 * riding, fire and air, the synced data watcher and saving to a compound tag.
 */
public abstract class Entity {
    /**
     * Counts up once per constructed entity, across every world in the process; setEntityId can
     * overwrite the value an entity took, and equals and hashCode compare only this id.
     */
    private static int nextEntityId;

    public int entityId;
    /**
     * world and worldObj name the same object; setWorld writes both, so assigning one directly
     * leaves the other behind.
     */
    public World world;
    public World worldObj;
    public int dimension;
    /**
     * rand and random are one Random instance, so draws through either name advance the same
     * sequence.
     */
    public Random rand;
    public Random random;
    public UUID uniqueId;
    public DataWatcher dataWatcher;

    /**
     * posX/Y/Z is the position the box is built from. prevPos is copied from it at the start of
     * each onEntityUpdate. Here, lastTickPos is written only by setLocationAndAngles and
     * readFromNBT, and Engine interpolates the camera between lastTickPos and pos.
     */
    public double posX;
    public double posY;
    public double posZ;
    public double prevPosX;
    public double prevPosY;
    public double prevPosZ;
    public double lastTickPosX;
    public double lastTickPosY;
    public double lastTickPosZ;
    public double motionX;
    public double motionY;
    public double motionZ;
    public float rotationYaw;
    public float rotationPitch;
    public float prevRotationYaw;
    public float prevRotationPitch;

    /**
     * Mutated in place by setPosition, setSize and moveEntity, so a caller holding the returned
     * box sees it move.
     */
    public BoundingBox boundingBox;
    public float width = 0.6F;
    public float height = 1.8F;
    /**
     * Both shift the box bottom away from posY: the bottom is posY - yOffset + ySize, and
     * updatePositionFromBox inverts that.
     */
    public float yOffset;
    public float ySize;
    public float stepHeight;
    public float entityCollisionReduction;
    public boolean onGround;
    public boolean isCollidedHorizontally;
    public boolean isCollidedVertically;
    /**
     * Twins of the isCollided fields; moveEntity writes both pairs together.
     */
    public boolean collidedHorizontally;
    public boolean collidedVertically;
    public boolean noClip;
    /** Whether other entities bump into this one. */
    public boolean collidable = true;
    public boolean preventEntitySpawning;
    public boolean ignoreFrustumCheck;
    public boolean isInWeb;
    public float fallDistance;
    public float distanceWalkedModified;
    public float prevDistanceWalkedModified;

    /**
     * Three death flags: setDead sets all three, changeDimension sets isDead alone, and isRemoved
     * reads removed or isDead.
     */
    public boolean isDead;
    public boolean dead;
    public boolean removed;
    public int ticksExisted;
    public int age;
    /**
     * Remaining burn time in ticks; setFire converts seconds at 20 ticks each.
     */
    public int fire;
    public int fireResistance = 1;
    public boolean isImmuneToFire;
    /**
     * Mirror of watcher slot 1, written by setAir; getAir reads the slot, not this field.
     */
    public int air = 300;
    public boolean inWater;
    public boolean water;
    public boolean inLava;
    public int hurtResistantTime;
    public boolean velocityChanged;
    public boolean invulnerable;
    public boolean sneaking;
    public boolean sprinting;
    public boolean invisible;

    /**
     * ridingEntity and vehicle both point at the mount and are set and cleared together by
     * mountEntity and updateRidden; riddenByEntity is the mount's back link to its one rider.
     */
    public Entity ridingEntity;
    public Entity riddenByEntity;
    public Entity vehicle;

    public boolean inPortal;
    public int portalCounter;
    public int timeUntilPortal;
    /** How much farther than its size alone says the entity is still drawn. */
    public double viewDistance = 1.0D;
    public boolean inUse;
    public boolean flag;
    public boolean open;

    /**
     * While true, entityDropItem collects new drop entities here instead of spawning them.
     */
    public boolean captureDrops;
    public List<EntityItem> capturedDrops = new ArrayList<>();

    public int teleportDirection;
    /** Data that mods attach to this entity, by name. */
    public HashMap<String, EntityProperties> reservedAttributes = new HashMap<>();
    /** Extra saved data that survives a player's respawn. */
    public DataComponent persistentData;

    public Entity(World world) {
        this.entityId = nextEntityId++;
        this.rand = new Random();
        this.random = this.rand;
        this.uniqueId = UUID.randomUUID();
        this.setWorld(world);
        // The box exists before setPosition, which writes into it. With the default 0.6 width and
        // 1.8 height, the box runs from (-0.3, 0, -0.3) to (0.3, 1.8, 0.3).
        this.boundingBox = new BoundingBox(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
        this.setPosition(0.0D, 0.0D, 0.0D);
        this.dataWatcher = new DataWatcher(this);
        // Slots 0 and 1 are taken before entityInit, so subclass slots need other indices.
        this.dataWatcher.addObject(0, (byte) 0);
        this.dataWatcher.addObject(1, (short) 300);
        // These run inside Entity's constructor, before a subclass's own field initialisers, so
        // overrides here see those fields at their default values.
        this.entityInit();
        this.initDataWatcher();
    }

    public void setWorld(World world) {
        this.world = world;
        this.worldObj = world;
        // A null world or provider keeps dimension at its current value, which is 0 for a new
        // entity.
        if (world != null && world.provider != null) {
            this.dimension = world.provider.dimensionId;
        }
    }

    public World getWorld() {
        return this.world;
    }

    /** Registers this entity's data watcher entries; subclasses add their own. */
    public void entityInit() {
    }

    public void initDataWatcher() {
        this.initEntity();
    }

    /** A second name of initDataWatcher, which some entity kinds override instead. */
    public void initEntity() {
    }

    public DataWatcher getDataWatcher() {
        return this.dataWatcher;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public void setEntityId(int id) {
        this.entityId = id;
    }

    public UUID getUniqueID() {
        return this.uniqueId;
    }

    public UUID getUUID() {
        return this.uniqueId;
    }

    public String getName() {
        return this.getClass().getSimpleName();
    }

    public String getDisplayName() {
        return this.getName();
    }

    public ChatComponent getFormattedName() {
        return new ChatComponent(this.getDisplayName());
    }

    // ---- position, size and box ----

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        // The min corner stays and only the max corner grows, so the box sits off-centre until the
        // next setPosition; setSize(1.0F, 2.0F) on the default box at the origin leaves x running
        // from -0.3 to 0.7.
        this.boundingBox.maxX = this.boundingBox.minX + width;
        this.boundingBox.maxZ = this.boundingBox.minZ + width;
        this.boundingBox.maxY = this.boundingBox.minY + height;
    }

    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        float half = this.width / 2.0F;
        // The box is centred on x and z: at x 10 with width 0.6 it spans 9.7 to 10.3.
        this.boundingBox.setBounds(x - half, y - this.yOffset + this.ySize, z - half,
                x + half, y - this.yOffset + this.ySize + this.height, z + half);
    }

    public void setPosition(double x, double y, double z, float yaw, float pitch) {
        this.setLocationAndAngles(x, y, z, yaw, pitch);
    }

    /** Moves up until the box is free of blocks, for a fresh spawn. */
    public void resetSize() {
        if (this.world != null) {
            // Climbs one block per try while y stays between 0 and 256; at or below 0 it never
            // tries, but motion and pitch are still cleared.
            while (this.posY > 0.0D && this.posY < 256.0D) {
                this.setPosition(this.posX, this.posY, this.posZ);
                if (this.world.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty()) {
                    break;
                }
                ++this.posY;
            }
            this.motionX = 0.0D;
            this.motionY = 0.0D;
            this.motionZ = 0.0D;
            this.rotationPitch = 0.0F;
        }
    }

    public void setRotation(float yaw, float pitch) {
        // Java's remainder keeps the sign, so -450 becomes -90 and 725 becomes 5.
        this.rotationYaw = yaw % 360.0F;
        this.rotationPitch = pitch % 360.0F;
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
        this.prevPosX = this.posX = x;
        this.prevPosY = this.posY = y;
        this.prevPosZ = this.posZ = z;
        this.prevRotationYaw = this.rotationYaw = yaw;
        this.prevRotationPitch = this.rotationPitch = pitch;
        // ySize is reset before setPosition, so the box bottom sits at posY - yOffset.
        this.ySize = 0.0F;
        this.setPosition(x, y, z);
        this.setRotation(yaw, pitch);
    }

    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
        this.lastTickPosX = this.prevPosX = this.posX = x;
        // lastTickPos and prevPos take the same values, so nothing interpolates from the old
        // place; y is raised by yOffset first.
        this.lastTickPosY = this.prevPosY = this.posY = y + this.yOffset;
        this.lastTickPosZ = this.prevPosZ = this.posZ = z;
        this.rotationYaw = yaw;
        this.rotationPitch = pitch;
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    public void setPositionAndRotationLerp(double x, double y, double z, float yaw, float pitch, int steps) {
        this.setPosition(x, y, z);
        this.setRotation(yaw, pitch);
    }

    public BoundingBox getBoundingBox() {
        return this.boundingBox;
    }

    /** The box another entity collides with when it pushes against this one; none by default. */
    public BoundingBox getCollisionBox() {
        return null;
    }

    public BoundingBox getCollisionBoxWith(Entity entity) {
        return null;
    }

    public float getEyeHeight() {
        // For the default height of 1.8, the eyes sit at 1.53.
        return this.height * 0.85F;
    }

    public double getYOffset() {
        return this.yOffset;
    }

    public double getMountedYOffset() {
        // A mount of height 1.8 seats its rider 1.35 above its own posY.
        return this.height * 0.75D;
    }

    public float getShadowSize() {
        return this.height / 2.0F;
    }

    public float getCollisionBorderSize() {
        return 0.1F;
    }

    public int getHorizontalFacing() {
        // Rounds to the nearest quarter turn: yaw 0 gives 0, 90 gives 1, 180 gives 2, and -90
        // gives floor(-0.5) = -1, which the mask turns into 3.
        return (int) Math.floor(this.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
    }

    public Vec3 getPosition(float partialTicks) {
        // At partialTicks 1 the current position is returned without interpolation.
        if (partialTicks == 1.0F) {
            return new Vec3(this.posX, this.posY, this.posZ);
        }
        double x = this.prevPosX + (this.posX - this.prevPosX) * partialTicks;
        double y = this.prevPosY + (this.posY - this.prevPosY) * partialTicks;
        double z = this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks;
        return new Vec3(x, y, z);
    }

    public Vec3 getLook(float partialTicks) {
        float pitch = partialTicks == 1.0F ? this.rotationPitch : this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
        float yaw = partialTicks == 1.0F ? this.rotationYaw : this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
        // Converts degrees to radians, shifted by pi: yaw 0 with pitch 0 gives (0, 0, 1), facing
        // +Z, and pitch 90 gives y -1, straight down.
        double cosYaw = Math.cos(-yaw * 0.017453292F - Math.PI);
        double sinYaw = Math.sin(-yaw * 0.017453292F - Math.PI);
        double cosPitch = -Math.cos(-pitch * 0.017453292F);
        double sinPitch = Math.sin(-pitch * 0.017453292F);
        return new Vec3(sinYaw * cosPitch, sinPitch, cosYaw * cosPitch);
    }

    public Vec3 getLookVec() {
        return this.getLook(1.0F);
    }

    // ---- distances ----

    public double getDistanceSq(double x, double y, double z) {
        double dx = this.posX - x;
        double dy = this.posY - y;
        double dz = this.posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double getDistanceSq(int x, int y, int z) {
        // Block coordinates measure to the block's centre, so (3, 4, 5) becomes (3.5, 4.5, 5.5);
        // int arguments pick this overload.
        return this.getDistanceSq(x + 0.5D, y + 0.5D, z + 0.5D);
    }

    public double distanceSqTo(double x, double y, double z) {
        return this.getDistanceSq(x, y, z);
    }

    public double distanceSqTo(Entity entity) {
        return this.getDistanceSqToEntity(entity);
    }

    public double distanceSqToPoint(double x, double y, double z) {
        return this.getDistanceSq(x, y, z);
    }

    public double getDistance(double x, double y, double z) {
        return Math.sqrt(this.getDistanceSq(x, y, z));
    }

    public double getDistanceSqToEntity(Entity entity) {
        return this.getDistanceSq(entity.posX, entity.posY, entity.posZ);
    }

    public double getDistanceSqTo(Entity entity) {
        return this.getDistanceSqToEntity(entity);
    }

    public double distanceSq(Entity entity) {
        return this.getDistanceSqToEntity(entity);
    }

    public float getDistanceToEntity(Entity entity) {
        return (float) Math.sqrt(this.getDistanceSqToEntity(entity));
    }

    public float getDistanceTo(Entity entity) {
        return this.getDistanceToEntity(entity);
    }

    public float distanceTo(Entity entity) {
        return this.getDistanceToEntity(entity);
    }

    public boolean isInRangeToRenderDist(double distanceSq) {
        // Multiplies the average box edge by 64 and by viewDistance, then compares squared: a
        // 1-block box at viewDistance 1 is drawn while distanceSq is under 4096.
        double size = this.boundingBox.getAverageEdgeLength() * 64.0D * this.viewDistance;
        return distanceSq < size * size;
    }

    // ---- ticking and movement ----

    public void onUpdate() {
        this.onEntityUpdate();
    }

    public void onEntityUpdate() {
        // A dead mount is dropped from this side only.
        if (this.ridingEntity != null && this.ridingEntity.isDead) {
            this.ridingEntity = null;
        }
        ++this.ticksExisted;
        // Both counters advance together each tick.
        ++this.age;
        this.prevDistanceWalkedModified = this.distanceWalkedModified;
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.prevRotationPitch = this.rotationPitch;
        this.prevRotationYaw = this.rotationYaw;
        if (this.timeUntilPortal > 0) {
            --this.timeUntilPortal;
        }
        this.handleWaterMovement();
        // Only the server counts fire down; the client zeroes its own counter and learns of
        // burning from watcher flag 0.
        if (this.world.isRemote) {
            this.fire = 0;
        } else if (this.fire > 0) {
            if (this.isImmuneToFire()) {
                // Fire-immune entities lose 4 fire ticks per tick and take no damage.
                this.fire -= 4;
                if (this.fire < 0) {
                    this.fire = 0;
                }
            } else {
                // Deals one damage whenever the counter is a multiple of 20: a 300-tick fire hits
                // at 300, 280 and so on, 15 times.
                if (this.fire % 20 == 0) {
                    this.attackEntityFrom(DamageSource.onFire, 1.0F);
                }
                --this.fire;
            }
        }
        // In lava, the entity is hurt and set on fire unless immune, and its fall distance is
        // halved.
        if (this.handleLavaMovement()) {
            this.setOnFireFromLava();
            this.fallDistance *= 0.5F;
        }
        if (this.posY < -64.0D) {
            this.setDead();
        }
        if (!this.world.isRemote) {
            // On the server, the burn state goes into flag bit 0 so that isBurning on clients can
            // read it.
            this.setFlag(0, this.fire > 0);
        }
    }

    public boolean handleWaterMovement() {
        this.inWater = this.world.isMaterialInBB(this.boundingBox.expand(0.0D, -0.4D, 0.0D).contract(0.001D, 0.001D, 0.001D), Material.water);
        this.water = this.inWater;
        // Being in water ends a fall and puts out fire.
        if (this.inWater) {
            this.fallDistance = 0.0F;
            this.fire = 0;
        }
        return this.inWater;
    }

    public boolean handleLavaMovement() {
        this.inLava = this.world.isMaterialInBB(this.boundingBox.expand(-0.1D, -0.4D, -0.1D), Material.lava);
        return this.inLava;
    }

    public void setOnFireFromLava() {
        if (!this.isImmuneToFire()) {
            this.attackEntityFrom(DamageSource.lava, 4.0F);
            this.setFire(15);
        }
    }

    public void moveEntity(double dx, double dy, double dz) {
        // noClip skips collision, web slowing and fall tracking altogether; only the box and the
        // position move.
        if (this.noClip) {
            this.boundingBox.move(dx, dy, dz);
            this.updatePositionFromBox();
            return;
        }
        double startX = this.posX;
        double startZ = this.posZ;
        // A web cuts this move to a quarter sideways and 5% vertically and stops motion. The flag
        // is cleared here, so setInWeb has to be called again each tick for the slowing to last.
        if (this.isInWeb) {
            this.isInWeb = false;
            dx *= 0.25D;
            dy *= 0.05000000074505806D;
            dz *= 0.25D;
            this.motionX = 0.0D;
            this.motionY = 0.0D;
            this.motionZ = 0.0D;
        }
        double wantX = dx;
        double wantY = dy;
        double wantZ = dz;
        // Block boxes are collected once over the whole swept region, and each axis is then
        // clipped against them.
        List boxes = this.world.getCollidingBoundingBoxes(this, this.boundingBox.addCoord(dx, dy, dz));
        for (Object o : boxes) {
            // Y is resolved first, then X against the box already moved in Y, then Z against both;
            // falling 0.5 toward a floor 0.2 below leaves dy at -0.2.
            dy = ((BoundingBox) o).calculateYOffset(this.boundingBox, dy);
        }
        this.boundingBox.move(0.0D, dy, 0.0D);
        for (Object o : boxes) {
            dx = ((BoundingBox) o).calculateXOffset(this.boundingBox, dx);
        }
        this.boundingBox.move(dx, 0.0D, 0.0D);
        for (Object o : boxes) {
            dz = ((BoundingBox) o).calculateZOffset(this.boundingBox, dz);
        }
        this.boundingBox.move(0.0D, 0.0D, dz);
        this.updatePositionFromBox();
        // An axis counts as a collision whenever it was shortened; hitting a ceiling while rising
        // sets isCollidedVertically but not onGround.
        this.isCollidedHorizontally = this.collidedHorizontally = wantX != dx || wantZ != dz;
        this.isCollidedVertically = this.collidedVertically = wantY != dy;
        this.onGround = wantY != dy && wantY < 0.0D;
        this.updateFallState(dy, this.onGround);
        // Only the shortened axes lose their motion.
        if (wantX != dx) {
            this.motionX = 0.0D;
        }
        if (wantY != dy) {
            this.motionY = 0.0D;
        }
        if (wantZ != dz) {
            this.motionZ = 0.0D;
        }
        double movedX = this.posX - startX;
        double movedZ = this.posZ - startZ;
        // Counts horizontal distance only, scaled by 0.6: a move of 3 by 4 adds 3.0.
        this.distanceWalkedModified += (float) Math.sqrt(movedX * movedX + movedZ * movedZ) * 0.6F;
    }

    private void updatePositionFromBox() {
        // Inverse of setPosition: x and z come from the box centre, and y from its bottom plus
        // yOffset minus ySize.
        this.posX = (this.boundingBox.minX + this.boundingBox.maxX) / 2.0D;
        this.posY = this.boundingBox.minY + this.yOffset - this.ySize;
        this.posZ = (this.boundingBox.minZ + this.boundingBox.maxZ) / 2.0D;
    }

    public void updateFallState(double dy, boolean onGround) {
        if (onGround) {
            // Landing hands the whole accumulated fall to fall and resets it; three falling moves
            // of -0.5 reach 1.5 before landing.
            if (this.fallDistance > 0.0F) {
                this.fall(this.fallDistance);
                this.fallDistance = 0.0F;
            }
        } else if (dy < 0.0D) {
            this.fallDistance = (float) (this.fallDistance - dy);
        }
    }

    public void fall(float distance) {
        // The base version only passes the fall on to the rider.
        if (this.riddenByEntity != null) {
            this.riddenByEntity.fall(distance);
        }
    }

    public void moveFlying(float strafe, float forward, float friction) {
        // A squared input below 1.0E-4 adds nothing; a longer input is normalised, then scaled by
        // friction and turned by yaw. Forward 1 with friction 0.1 adds 0.1 to motionZ at yaw 0,
        // and -0.1 to motionX at yaw 90.
        float length = strafe * strafe + forward * forward;
        if (length >= 1.0E-4F) {
            length = (float) Math.sqrt(length);
            if (length < 1.0F) {
                length = 1.0F;
            }
            length = friction / length;
            strafe *= length;
            forward *= length;
            float sin = (float) Math.sin(this.rotationYaw * Math.PI / 180.0D);
            float cos = (float) Math.cos(this.rotationYaw * Math.PI / 180.0D);
            this.motionX += strafe * cos - forward * sin;
            this.motionZ += forward * cos + strafe * sin;
        }
    }

    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
    }

    public void addVelocity(double x, double y, double z) {
        this.motionX += x;
        this.motionY += y;
        this.motionZ += z;
    }

    public void setInWeb() {
        this.isInWeb = true;
        this.fallDistance = 0.0F;
    }

    public boolean isInWater() {
        return this.inWater;
    }

    public boolean isInLava() {
        // Queries the world on each call, unlike isInWater, which returns the value cached by the
        // last handleWaterMovement.
        return this.world.isMaterialInBB(this.boundingBox.expand(-0.1D, -0.4D, -0.1D), Material.lava);
    }

    /** True while the eyes are under water. */
    public boolean isSubmerged() {
        // Samples the one block that holds the eye point.
        double eyeY = this.posY + this.getEyeHeight();
        int x = (int) Math.floor(this.posX);
        int y = (int) Math.floor(eyeY);
        int z = (int) Math.floor(this.posZ);
        return this.world.getBlock(x, y, z).getMaterial() == Material.water;
    }

    public boolean isInsideOf(Material material) {
        double eyeY = this.posY + this.getEyeHeight();
        int x = (int) Math.floor(this.posX);
        int y = (int) Math.floor(eyeY);
        int z = (int) Math.floor(this.posZ);
        return this.world.getBlock(x, y, z).getMaterial() == material;
    }

    /** Whether flowing water pushes this entity along. */
    public boolean isSpawnForcedDimDummy() {
        return true;
    }

    public boolean isOnLadder() {
        return false;
    }

    // ---- collision and interaction ----

    /**
     * For a projectile: the entity nearest to start that the path from start to end runs into
     * (boxes grown by 0.3), leaving out the shooter for the first five ticks in the air; null when
     * none.
     */
    protected Entity findEntityOnPath(Vec3 start, Vec3 end, Entity shooter, int ticksInAir) {
        Entity closest = null;
        // 0 stands for no hit yet, so the first hit found is taken whatever its distance.
        double closestDistance = 0.0D;
        // Candidates come from the box swept by this tick's motion, grown by 1 in each direction.
        List list = this.world.getEntitiesWithinAABBExcludingEntity(this, this.boundingBox.addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D));
        for (Object o : list) {
            Entity entity = (Entity) o;
            // The shooter can be hit only once ticksInAir reaches 5.
            if (entity.canBeCollidedWith() && (entity != shooter || ticksInAir >= 5)) {
                RayTraceResult entityHit = entity.boundingBox.expand(0.3D, 0.3D, 0.3D).calculateIntercept(start, end);
                if (entityHit != null) {
                    double distance = start.distance(entityHit.hitVec);
                    if (distance < closestDistance || closestDistance == 0.0D) {
                        closest = entity;
                        closestDistance = distance;
                    }
                }
            }
        }
        return closest;
    }

    public boolean canBeCollidedWith() {
        return this.isInteractable();
    }

    /** A second name of canBeCollidedWith (whether the entity can be hit and clicked), which some kinds override instead. */
    public boolean isInteractable() {
        // With this false, a plain entity is not collidable, pickable or interactable through the
        // forwarding names.
        return false;
    }

    public boolean isPickable() {
        return this.canBeCollidedWith();
    }

    public boolean canBeSeen() {
        return !this.isInvisible();
    }

    public boolean isPushable() {
        return this.canBePushed();
    }

    /** A second name of isPushable, which some kinds override instead. */
    public boolean canBePushed() {
        return false;
    }

    public void applyEntityCollision(Entity entity) {
        // A rider and its mount never push each other.
        if (entity.riddenByEntity == this || entity.ridingEntity == this) {
            return;
        }
        double dx = entity.posX - this.posX;
        double dz = entity.posZ - this.posZ;
        // Pushes along the larger axis gap. A gap of 1 gives 0.05 each way, a gap of 0.25 gives
        // 0.025, and above 1 the push stays at 0.05; gaps under 0.01 push nothing. Both entities
        // get equal and opposite velocity.
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max >= 0.009999999776482582D) {
            max = Math.sqrt(max);
            dx /= max;
            dz /= max;
            double scale = Math.min(1.0D, 1.0D / max);
            dx *= scale * 0.05D * (1.0F - this.entityCollisionReduction);
            dz *= scale * 0.05D * (1.0F - this.entityCollisionReduction);
            this.addVelocity(-dx, 0.0D, -dz);
            entity.addVelocity(dx, 0.0D, dz);
        }
    }

    public void onCollideWithPlayer(PlayerEntity2 player) {
    }

    public boolean interactFirst(PlayerEntity2 player) {
        return false;
    }

    public boolean interactWith(PlayerEntity2 player) {
        return this.interactFirst(player);
    }

    public boolean canAttackWithItem() {
        return true;
    }

    public boolean canBeAttacked() {
        return this.canAttackWithItem();
    }

    /** Returns true when the hit is handled here and the attacker's normal damage is skipped. */
    public boolean hitByEntity(Entity entity) {
        return false;
    }

    public boolean isEntityEqual(Entity entity) {
        return this == entity;
    }

    public boolean attackEntityFrom(DamageSource source, float amount) {
        // An invulnerable entity ignores the hit; otherwise the base version only flags its
        // velocity as changed and reports no damage taken.
        if (this.isEntityInvulnerable()) {
            return false;
        }
        this.setBeenAttacked();
        return false;
    }

    /** Damage dealt by a player's hit; plain entities take it like any other damage. */
    public boolean damagePlayer(DamageSource source, float amount) {
        return this.attackEntityFrom(source, amount);
    }

    public void setBeenAttacked() {
        this.velocityChanged = true;
    }

    public void markVelocityChanged() {
        this.velocityChanged = true;
    }

    public boolean isEntityInvulnerable() {
        return this.invulnerable;
    }

    public boolean isInvulnerable() {
        return this.invulnerable;
    }

    public float getBlockExplosionResistance(Explosion explosion, World world, int x, int y, int z, Block2 block) {
        return block.getExplosionResistance(this);
    }

    public boolean canExplosionDestroyBlock(Explosion explosion, World world, int x, int y, int z, Block2 block, float power) {
        return true;
    }

    // ---- riding ----

    public void mountEntity(Entity entity) {
        if (entity == null) {
            if (this.ridingEntity != null) {
                // Dismounting sets the entity on top of its mount, at the mount's box bottom plus
                // the mount's height.
                this.setLocationAndAngles(this.ridingEntity.posX, this.ridingEntity.boundingBox.minY + this.ridingEntity.height, this.ridingEntity.posZ, this.rotationYaw, this.rotationPitch);
                this.ridingEntity.riddenByEntity = null;
            }
            this.ridingEntity = null;
            this.vehicle = null;
            return;
        }
        if (this.ridingEntity != null) {
            // The old mount lets go before the new mount is checked.
            this.ridingEntity.riddenByEntity = null;
        }
        Entity rider = entity;
        // Walks up the new mount's chain of mounts; finding this entity there means mounting would
        // form a loop, so the method returns.
        while (rider != null) {
            if (rider == this) {
                return;
            }
            rider = rider.ridingEntity;
        }
        this.ridingEntity = entity;
        this.vehicle = entity;
        entity.riddenByEntity = this;
    }

    public void updateRidingPosition() {
        if (this.riddenByEntity != null) {
            // The rider's feet go to the mount's posY plus getMountedYOffset plus the rider's own
            // yOffset.
            this.riddenByEntity.setPosition(this.posX, this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset(), this.posZ);
        }
    }

    public void updateRidden() {
        // Callers must be riding, because ridingEntity is read without a null check.
        if (this.ridingEntity.isDead) {
            this.ridingEntity = null;
            this.vehicle = null;
            return;
        }
        // The rider's own motion is zeroed before its tick so it does not drift; the mount then
        // puts it back in place.
        this.motionX = 0.0D;
        this.motionY = 0.0D;
        this.motionZ = 0.0D;
        this.onUpdate();
        if (this.ridingEntity != null) {
            this.ridingEntity.updateRidingPosition();
        }
    }

    public boolean isRiding() {
        return this.ridingEntity != null;
    }

    public boolean isPassenger() {
        return this.ridingEntity != null;
    }

    public boolean hasRidingEntity() {
        return this.riddenByEntity != null;
    }

    public boolean shouldRiderFaceForward(PlayerEntity2 player) {
        return false;
    }

    // ---- dimensions and portals ----

    public int getMaxInPortalTime() {
        return 0;
    }

    public int getPortalCooldown() {
        return 300;
    }

    public void setPortal() {
        // During the cooldown, a portal touch restarts the full 300-tick wait instead of entering.
        if (this.timeUntilPortal > 0) {
            this.timeUntilPortal = this.getPortalCooldown();
        } else {
            this.inPortal = true;
        }
    }

    public void travelToDimension(int dimension) {
        this.changeDimension(dimension);
    }

    /** Leaves this world; the dimension change itself is carried out by the server. */
    public void changeDimension(int dimension) {
        // Only the server acts, and only once: the world removes the entity, and the entity is
        // marked dead.
        if (!this.world.isRemote && !this.isDead) {
            this.dimension = dimension;
            this.world.removeEntity(this);
            this.isDead = true;
        }
    }

    // ---- state flags ----

    public boolean getFlag(int flag) {
        // Bit numbers used here are 0 burning, 1 sneaking, 3 sprinting, 4 eating and 5 invisible;
        // flag 3 tests mask 8.
        return (this.dataWatcher.getWatchableObjectByte(0) & 1 << flag) != 0;
    }

    public void setFlag(int flag, boolean value) {
        // Reads and rewrites the whole flag byte, so the other bits keep their values.
        byte flags = this.dataWatcher.getWatchableObjectByte(0);
        if (value) {
            this.dataWatcher.updateObject(0, (byte) (flags | 1 << flag));
        } else {
            this.dataWatcher.updateObject(0, (byte) (flags & ~(1 << flag)));
        }
    }

    public boolean isBurning() {
        // The server has the real counter; the client, whose counter stays 0, relies on the synced
        // bit.
        return this.fire > 0 || (this.world != null && this.world.isRemote && this.getFlag(0));
    }

    public void setFire(int seconds) {
        int ticks = seconds * 20;
        // Only ever lengthens a fire: with 200 ticks left, setFire(8) (160 ticks) changes nothing.
        if (this.fire < ticks) {
            this.fire = ticks;
        }
    }

    public void extinguish() {
        this.fire = 0;
    }

    public boolean isSneaking() {
        return this.getFlag(1);
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
        this.setFlag(1, sneaking);
    }

    public boolean isSprinting() {
        return this.getFlag(3);
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
        this.setFlag(3, sprinting);
    }

    public boolean isEating() {
        return this.getFlag(4);
    }

    public void setEating(boolean eating) {
        this.setFlag(4, eating);
    }

    public boolean isInvisible() {
        return this.getFlag(5);
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
        this.setFlag(5, invisible);
    }

    public int getAir() {
        return this.dataWatcher.getWatchableObjectShort(1);
    }

    public void setAir(int air) {
        this.air = air;
        // Values outside the short range wrap when cast for the watcher.
        this.dataWatcher.updateObject(1, (short) air);
    }

    public boolean isImmuneToFire() {
        return this.isImmuneToFire;
    }

    /** Whether the entity is invisible (the player's isVisibleToPlayer reads it so). */
    public boolean canTouch() {
        return this.isInvisible();
    }

    /**
     * Whether the entity is hidden from the viewer: an invisible one is (a player's team mates
     * still see it); a name tag is drawn only over one that is not.
     */
    public boolean isVisibleToPlayer(PlayerEntity2 viewer) {
        return this.canTouch();
    }

    public Random getRandom() {
        return this.rand;
    }

    // ---- attached data ----

    public void registerProperties(String name, EntityProperties properties) {
        this.reservedAttributes.put(name, properties);
        // The properties are stored before init runs, and from then on they are saved and loaded
        // with the entity.
        properties.init(this, this.world);
    }

    public EntityProperties getProperties(String name) {
        return this.reservedAttributes.get(name);
    }

    public DataComponent getEntityData() {
        // Created on first request; writeToNBT saves it only once it exists.
        if (this.persistentData == null) {
            this.persistentData = new DataComponent();
        }
        return this.persistentData;
    }

    /** The table this entity's loot is drawn from; entities without one drop by code. */
    public LootTable getLootTable() {
        return null;
    }

    public boolean isSitting() {
        return false;
    }

    public boolean isArmsRaised() {
        return false;
    }

    // ---- life ----

    public void setDead() {
        this.isDead = true;
        this.dead = true;
        this.removed = true;
    }

    public boolean isAlive() {
        return !this.isDead;
    }

    public boolean isEntityAlive() {
        return !this.isDead;
    }

    public boolean isRemoved() {
        return this.removed || this.isDead;
    }

    public boolean isSaveable() {
        // An entity that carries a rider is not saved on its own.
        return !this.isDead && this.riddenByEntity == null;
    }

    public int getXpReward() {
        return 0;
    }

    public float getBrightness(float partialTicks) {
        int x = (int) Math.floor(this.posX);
        int z = (int) Math.floor(this.posZ);
        // Only the column's block at y 0 is checked for being loaded; an unloaded column reads as
        // dark.
        if (!this.world.blockExists(x, 0, z)) {
            return 0.0F;
        }
        // Light is sampled 0.66 of the box height above posY - yOffset: at posY 64 with height
        // 1.8, y = floor(65.188) = 65.
        int y = (int) Math.floor(this.posY - this.yOffset + (this.boundingBox.maxY - this.boundingBox.minY) * 0.66D);
        return this.world.getBrightness(x, y, z);
    }

    public int getBrightnessForRender(float partialTicks) {
        int x = (int) Math.floor(this.posX);
        int z = (int) Math.floor(this.posZ);
        if (!this.world.blockExists(x, 0, z)) {
            return 0;
        }
        int y = (int) Math.floor(this.posY - this.yOffset + (this.boundingBox.maxY - this.boundingBox.minY) * 0.66D);
        return this.world.getLightBrightnessForSkyBlocks(x, y, z, 0);
    }

    public void playSound(String sound, float volume, float pitch) {
        this.world.playSoundAtEntity(this, sound, volume, pitch);
    }

    // ---- drops ----

    /** A second name of entityDropItem(Item, int). */
    public EntityItem dropItem(Item item, int count) {
        return this.entityDropItem(item, count);
    }

    public EntityItem entityDropItem(Item item, int count) {
        return this.entityDropItem(new ItemStack(item, count, 0), 0.0F);
    }

    public EntityItem entityDropItem(ItemStack stack, float offsetY) {
        // An empty stack, or one without an item, drops nothing and returns null.
        if (stack.stackSize == 0 || stack.getItem() == null) {
            return null;
        }
        EntityItem item = new EntityItem(this.world, this.posX, this.posY + offsetY, this.posZ, stack);
        // Ten ticks pass before anyone can pick the drop up.
        item.delayBeforeCanPickup = 10;
        if (this.captureDrops) {
            this.capturedDrops.add(item);
        } else {
            this.world.spawnEntityInWorld(item);
        }
        return item;
    }

    // ---- saving ----

    public void writeToNBT(DataComponent tag) {
        tag.setDouble("PosX", this.posX);
        // The saved PosY includes ySize.
        tag.setDouble("PosY", this.posY + this.ySize);
        tag.setDouble("PosZ", this.posZ);
        tag.setDouble("MotionX", this.motionX);
        tag.setDouble("MotionY", this.motionY);
        tag.setDouble("MotionZ", this.motionZ);
        tag.setFloat("Yaw", this.rotationYaw);
        tag.setFloat("Pitch", this.rotationPitch);
        tag.setFloat("FallDistance", this.fallDistance);
        tag.setShort("Fire", (short) this.fire);
        tag.setShort("Air", (short) this.getAir());
        tag.setBoolean("OnGround", this.onGround);
        tag.setInteger("Dimension", this.dimension);
        // The UUID is split into two longs. Loading rebuilds it only when UUIDMost is present;
        // otherwise the random UUID from construction stays.
        tag.setLong("UUIDMost", this.uniqueId.getMostSignificantBits());
        tag.setLong("UUIDLeast", this.uniqueId.getLeastSignificantBits());
        if (this.persistentData != null) {
            tag.setTag("ForgeData", this.persistentData);
        }
        // Attached properties write into the same tag after the base fields and before the
        // subclass; readFromNBT loads in the same order.
        for (EntityProperties properties : this.reservedAttributes.values()) {
            properties.saveData(tag);
        }
        this.writeEntityToNBT(tag);
    }

    public void readFromNBT(DataComponent tag) {
        this.motionX = tag.getDouble("MotionX");
        this.motionY = tag.getDouble("MotionY");
        this.motionZ = tag.getDouble("MotionZ");
        // All three positions take the loaded value, so rendering does not interpolate from where
        // the entity was before.
        this.prevPosX = this.lastTickPosX = this.posX = tag.getDouble("PosX");
        this.prevPosY = this.lastTickPosY = this.posY = tag.getDouble("PosY");
        this.prevPosZ = this.lastTickPosZ = this.posZ = tag.getDouble("PosZ");
        this.prevRotationYaw = this.rotationYaw = tag.getFloat("Yaw");
        this.prevRotationPitch = this.rotationPitch = tag.getFloat("Pitch");
        this.fallDistance = tag.getFloat("FallDistance");
        this.fire = tag.getShort("Fire");
        // Goes through setAir so that watcher slot 1 matches the loaded value.
        this.setAir(tag.getShort("Air"));
        this.onGround = tag.getBoolean("OnGround");
        this.dimension = tag.getInteger("Dimension");
        if (tag.hasKey("UUIDMost")) {
            this.uniqueId = new UUID(tag.getLong("UUIDMost"), tag.getLong("UUIDLeast"));
        }
        // Rebuilds the box at the loaded position and wraps the angles.
        this.setPosition(this.posX, this.posY, this.posZ);
        this.setRotation(this.rotationYaw, this.rotationPitch);
        if (tag.hasKey("ForgeData")) {
            this.persistentData = tag.getCompoundTag("ForgeData");
        }
        for (EntityProperties properties : this.reservedAttributes.values()) {
            properties.loadData(tag);
        }
        this.readEntityFromNBT(tag);
    }

    public void readEntityFromNBT(DataComponent tag) {
    }

    public void writeEntityToNBT(DataComponent tag) {
    }

    /** The packet that tells clients to create this entity; entities without one are not sent. */
    public Packet getSpawnPacket() {
        return this.createSpawnPacket();
    }

    /** A second name of getSpawnPacket, which some entity kinds override instead. */
    public Packet createSpawnPacket() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashing go by entityId alone, so any two entities sharing an id are equal
        // in sets and maps.
        return other instanceof Entity && ((Entity) other).entityId == this.entityId;
    }

    @Override
    public int hashCode() {
        return this.entityId;
    }

    @Override
    public String toString() {
        // For a class named Crate with id 12 at the origin, and getName not overridden, this
        // prints Crate['Crate'/12, x=0.00, y=0.00, z=0.00].
        return String.format("%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", this.getClass().getSimpleName(), this.getName(), this.entityId, this.posX, this.posY, this.posZ);
    }

    // ---- second names that some entity kinds override; the entity's own dispatch hands on to them
    // where the kind overrides them (see AbstractMinecart) ----

    /** The packet of the item a player picks from the entity; a plain entity gives none. */
    public Packet getPickedItem() {
        return null;
    }

    /** The entity's one general-purpose flag, which entity kinds give their own meaning. */
    public boolean getFlag() {
        return this.flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /** Puts the entity's adjustable settings back to their defaults; a plain entity has none. */
    public void resetDefaults() {
    }

    public void resetFallDistance() {
        this.fallDistance = 0.0F;
    }

    public float getHeight() {
        return this.height;
    }

    /** Handles a status byte the server sent for the entity. */
    public void handleStatusUpdate(byte status) {
        // The base version hands the status on to setState, so a kind may override either name.
        this.setState(status);
    }

    /** A second name of handleStatusUpdate, which some entity kinds override instead. */
    public void setState(byte value) {
    }

    /** The entity's id, as it is sent to clients. */
    public int getIdentity() {
        return this.getEntityId();
    }

    /** Called when the server sent a new value for the data watcher slot. */
    public void onDataChanged(int index) {
    }

    /** A packet sent along with the spawn packet for extra state; a plain entity has none. */
    public Packet getExtraFlags() {
        return null;
    }

    /** Whether a player may ride the entity; a plain entity carries no rider. */
    public boolean canBeRidden() {
        return false;
    }

    /** Whether a player is using the entity (has its screen open, for example). */
    public boolean isInUse() {
        return this.inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    /** Whether the entity stands open, as a container that a player looks into. */
    public boolean isOpen() {
        return this.open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /** A second name of attackEntityFrom, so that hurting a living entity deals living damage. */
    public boolean hurt(DamageSource source, float amount) {
        return this.attackEntityFrom(source, amount);
    }

    /** Whether the entity is kept when no player is near; a plain entity is not held. */
    public boolean isPersistent() {
        return false;
    }

    public boolean isVisibleTo(PlayerEntity viewer) {
        return this.isVisibleToPlayer(viewer);
    }

    /** Whether the entity is still in the world. */
    public boolean isValid() {
        return !this.isDead;
    }

    /** Hides or shows the entity. */
    public void setHidden(boolean hidden) {
        this.setInvisible(hidden);
    }

    /** A second name of getDistanceSqToEntity. */
    public double getDistanceSq(Entity entity) {
        return this.getDistanceSqToEntity(entity);
    }

    /** A second name of moveEntity. */
    public void move(double dx, double dy, double dz) {
        this.moveEntity(dx, dy, dz);
    }

    /** The sound of a step onto the block at x, y, z. */
    public void playStepSound(int x, int y, int z, Block2 block) {
        // Step sounds play at 15% of the block's step volume.
        this.playSound(block.stepSound.getStepResourcePath(), block.stepSound.getVolume() * 0.15F, block.stepSound.getPitch());
    }

    /** The loot table used when the entity dies; by default its loot table. */
    public LootTable getDeathLootTable() {
        return this.getLootTable();
    }

    /** Struck by lightning: it takes 5 fire damage and burns for 8 seconds. */
    public void onStruckByLightning(LightningBolt bolt) {
        this.attackEntityFrom(DamageSource.inFire, 5.0F);
        // setFire(8) asks for 160 ticks and leaves a longer fire as it is.
        this.setFire(8);
    }

    /** Whether the entity's name tag is shown at any distance; a plain entity has none. */
    public boolean isCustomNameShown() {
        return false;
    }

    public boolean attackFrom(DamageSource source, float amount) {
        return this.attackEntityFrom(source, amount);
    }

    /** The shake shown when the entity is hit; a plain entity shows none. */
    public void boostSpeed() {
    }

    public boolean canInteract() {
        return this.canBeCollidedWith();
    }

    public void onDestroyed() {
        this.setDead();
    }

    public void tickMotion() {
        this.onUpdate();
    }

    public void readAdditional(DataComponent tag) {
        this.readEntityFromNBT(tag);
    }

    public void writeAdditional(DataComponent tag) {
        this.writeEntityToNBT(tag);
    }

    /** Lets every block that the entity's box touches act on it, for example by slowing it. */
    public void updateSpeedState() {
        // The box is inset by 0.001 so that a face lying exactly on a block boundary does not
        // count the next block: minX 2.0 and maxX 3.0 give x from 2 to 2.
        int minX = MathHelper.floor(this.boundingBox.minX + 0.001D);
        int minY = MathHelper.floor(this.boundingBox.minY + 0.001D);
        int minZ = MathHelper.floor(this.boundingBox.minZ + 0.001D);
        int maxX = MathHelper.floor(this.boundingBox.maxX - 0.001D);
        int maxY = MathHelper.floor(this.boundingBox.maxY - 0.001D);
        int maxZ = MathHelper.floor(this.boundingBox.maxZ - 0.001D);
        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    this.world.getBlock(x, y, z).onEntityCollidedWithBlock(this.world, x, y, z, this);
                }
            }
        }
    }
}
