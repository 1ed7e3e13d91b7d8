/*
 * Runs the shared rail-cart entity: taking damage and breaking, per-tick movement, following rail
 * shapes, pushing other carts and entities, NBT save and load, and display state kept in
 * data-watcher slots. onUpdate hands off to tickMotion. On the client it eases toward targets
 * stored by setPositionAndRotationLerp. On the server it applies gravity, then calls
 * moveAlongTrack on a rail block or applyDrag off it. moveAlongTrack uses railOffsets,
 * clampMotion, applyRailSlowdown and getRailPosition, in that order. Damage, rolling and display
 * values live in watcher slots 17 to 22, registered in initDataWatcher. A static behaviorHandler,
 * when non-null, replaces the collision-box and entity-collision logic for every cart.
 */
package unnamed;

import java.util.List;

public abstract class AbstractMinecart extends Entity {
    /**
     * Toggled in tickMotion when the facing would jump by 170 degrees or more in one tick; while
     * true, 180 is added to the yaw computed from movement so the model keeps a steady facing.
     */
    public boolean reversed;
    /**
     * Null means no custom name; readAdditional only assigns it from a non-empty tag string and
     * writeAdditional only stores it when non-empty.
     */
    public String customName;
    // Start and end block offsets (x, y, z) of each rail shape
    public static int[][][] railOffsets;

    /**
     * Client-side countdown of interpolation ticks; each tick moves the cart 1/lerpSteps of the
     * remaining way to the lerp targets, so zero means no interpolation is pending.
     */
    public int lerpSteps;
    /**
     * Target position and rotation for client interpolation, set by setPositionAndRotationLerp.
     */
    public double lerpX;
    public double lerpY;
    public double lerpZ;
    public double lerpYaw;
    public double lerpPitch;
    /**
     * Velocity last given through setVelocity; setPositionAndRotationLerp copies it back into
     * motion so a position update does not discard it.
     */
    public double prevMotionX;
    public double prevMotionY;
    public double prevMotionZ;
    /**
     * Class-wide defaults copied into per-instance fields by the constructor; changing them only
     * affects carts built afterwards.
     */
    public static float defaultSlowdown;
    /**
     * A value of zero or less turns off the upward speed cap in applyDrag, which only acts when
     * getSpeedCap() is positive.
     */
    public static float defaultSpeedCap;
    public static double defaultDragMultiplier;
    /**
     * When false, tickMotion treats the cart as off-rail and uses applyDrag even on a rail block.
     */
    public boolean canSnapToRails;
    public boolean pushable;
    /**
     * Static, so one handler applies to all carts at once; null selects the built-in collision
     * code.
     */
    public static MinecartBehavior behaviorHandler;
    /**
     * Cart-side speed limit; tickMotion passes the smaller of this and the rail's own maximum to
     * moveAlongTrack.
     */
    public float maxSpeedLimit;
    /**
     * Used as the horizontal clamp in applyDrag when the cart is off rails and not onGround; a
     * cart on the ground is clamped to 0.4 instead.
     */
    public float groundFriction;
    public float speedCap;
    /**
     * Multiplier applied to all three motion components after each airborne applyDrag move, 0.95
     * by default.
     */
    public double dragMultiplier;

    static {
        // Indexed by rail direction 0 to 9; entries 2 to 5 have one end with y offset -1, the
        // lower end of a slope, and entries 6 to 9 join two adjacent sides for curves.
        AbstractMinecart.railOffsets = new int[][][] { { { 0, 0, -1 }, { 0, 0, 1 } }, { { -1, 0, 0 }, { 1, 0, 0 } },
            { { -1, -1, 0 }, { 1, 0, 0 } }, { { -1, 0, 0 }, { 1, -1, 0 } },
            { { 0, 0, -1 }, { 0, -1, 1 } }, { { 0, -1, -1 }, { 0, 0, 1 } },
            { { 0, 0, 1 }, { 1, 0, 0 } }, { { 0, 0, 1 }, { -1, 0, 0 } },
            { { 0, 0, -1 }, { -1, 0, 0 } }, { { 0, 0, -1 }, { 1, 0, 0 } } };
        AbstractMinecart.defaultSlowdown = 0.4f;
        AbstractMinecart.defaultSpeedCap = -1.0f;
        AbstractMinecart.defaultDragMultiplier = 0.949999988079071;
        AbstractMinecart.behaviorHandler = null;
    }
    
    /**
     * Seeds every per-instance tuning field from the statics before sizing, so the setters can
     * later tune a single cart.
     */
    public AbstractMinecart(final World world) {
        super(world);
        this.canSnapToRails = true;
        this.pushable = true;
        // A subclass that overrides getDefaultMaxSpeed changes both this starting limit and the
        // ceiling enforced by setMaxSpeedLimit.
        this.maxSpeedLimit = this.getDefaultMaxSpeed();
        this.groundFriction = AbstractMinecart.defaultSlowdown;
        this.speedCap = AbstractMinecart.defaultSpeedCap;
        this.dragMultiplier = AbstractMinecart.defaultDragMultiplier;
        this.preventEntitySpawning = true;
        this.setSize(0.98f, 0.7f);
        // With height 0.7 this is 0.35; moveAlongTrack adds it back when placing the cart on the
        // rail.
        this.yOffset = this.height / 2.0f;
    }
    
    @Override
    public boolean attackEntityFrom(final DamageSource source, final float amount) {
        return this.attackFrom(source, amount);
    }

    @Override
    public void onUpdate() {
        this.tickMotion();
    }

    @Override
    public void readEntityFromNBT(final DataComponent tag) {
        this.readAdditional(tag);
    }

    @Override
    public void writeEntityToNBT(final DataComponent tag) {
        this.writeAdditional(tag);
    }

    /**
     * Any type other than 1 to 6, including 0 and negative values, yields a FurnaceMinecart.
     */
    public static AbstractMinecart createMinecart(final World world, final double x, final double y, final double z, final int type) {
        switch (type) {
            case 1: {
                return new EmptyMinecart(world, x, y, z);
            }
            case 2: {
                return new ChestMinecart(world, x, y, z);
            }
            case 3: {
                return new HopperMinecart(world, x, y, z);
            }
            case 4: {
                return new TntMinecart(world, x, y, z);
            }
            case 5: {
                return new StorageEntity(world, x, y, z);
            }
            case 6: {
                return new ControlledEntity(world, x, y, z);
            }
            default: {
                return new FurnaceMinecart(world, x, y, z);
            }
        }
    }
    
    @Override
    public boolean canBeCollidedWith() {
        return false;
    }
    
    @Override
    public void initDataWatcher() {
        // Slots used by the accessors below: 17 rolling ticks, 18 rolling direction (starts at 1),
        // 19 damage, 20 packed display tile id and data, 21 display offset (default 6), 22
        // custom-display flag.
        this.dataWatcher.addObject(17, (Integer) 0);
        this.dataWatcher.addObject(18, (Integer) 1);
        this.dataWatcher.addObject(19, (Float) 0.0f);
        this.dataWatcher.addObject(20, (Integer) 0);
        this.dataWatcher.addObject(21, (Integer) 6);
        this.dataWatcher.addObject(22, (Byte) (byte) 0);
    }
    
    @Override
    public BoundingBox getCollisionBoxWith(final Entity entity) {
        // The handler is static, so this check sees the same handler for every cart.
        if (this.getBehaviorHandler() != null) {
            return this.getBehaviorHandler().getCollisionBoxWith(this, entity);
        }
        // Without a handler the cart blocks another entity with that entity's own box, and only if
        // that entity is pushable.
        return entity.isPushable() ? entity.boundingBox : null;
    }
    
    @Override
    public BoundingBox getCollisionBox() {
        if (this.getBehaviorHandler() != null) {
            return this.getBehaviorHandler().getCollisionBox(this);
        }
        return null;
    }
    
    @Override
    public boolean isPushable() {
        return this.pushable;
    }
    
    /**
     * Previous position is set to the spawn point so the first tick sees zero movement and leaves
     * the yaw alone.
     */
    public AbstractMinecart(final World world, final double x, final double y, final double z) {
        this(world);
        this.setPosition(x, y, z);
        this.motionX = 0.0;
        this.motionY = 0.0;
        this.motionZ = 0.0;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }
    
    @Override
    public double getMountedYOffset() {
        // The height term is multiplied by zero, so the result is always -0.3 whatever the cart's
        // size.
        return this.height * 0.0 - 0.30000001192092896;
    }
    
    /**
     * Returns true without changes on the client or once dead, and false only for invulnerable
     * carts. Each hit flips the rolling direction, sets 10 rolling ticks and adds amount*10 to
     * damage. A 5-point hit adds 50, which passes the 40 threshold at once; a 2-point hit adds 20,
     * and because tickMotion drains one point per tick, a second such hit must land before any
     * decay to exceed 40.
     */
    @Override
    public boolean attackFrom(final DamageSource source, final float amount) {
        if (this.worldObj.isRemote || this.isDead) {
            return true;
        }
        if (this.isEntityInvulnerable()) {
            return false;
        }
        this.setRollingDirection(-this.getRollingDirection());
        this.setRollingTicks(10);
        this.markVelocityChanged();
        this.setDamage(this.getDamage() + amount * 10.0f);
        // A creative-ability player breaks the cart no matter how much damage has built up.
        final boolean creative = source.getEntity() instanceof PlayerEntity2 && ((PlayerEntity2)source.getEntity()).abilities.instabuild;
        if (creative || this.getDamage() > 40.0f) {
            if (this.ridingEntity != null) {
                this.ridingEntity.mountEntity(this);
            }
            // Creative breaking removes an unnamed cart with no drop; a named cart, or any cart
            // broken by damage, goes through killAndDrop so an item is dropped.
            if (creative && !this.hasCustomName()) {
                this.onDestroyed();
            }
            else {
                this.killAndDrop(source);
            }
        }
        return true;
    }
    
    /**
     * Drops a single plain minecart item, carrying the custom name when one is set, right after
     * onDestroyed.
     */
    public void killAndDrop(final DamageSource source) {
        this.onDestroyed();
        final ItemStack stack = new ItemStack(Items.minecart, 1);
        if (this.customName != null) {
            stack.setStackDisplayName(this.customName);
        }
        this.entityDropItem(stack, 0.0f);
    }

    @Override
    public void boostSpeed() {
        this.setRollingDirection(-this.getRollingDirection());
        this.setRollingTicks(10);
        // The new damage is d + d*10, eleven times the current value, so it stays zero when the
        // cart has no damage.
        this.setDamage(this.getDamage() + this.getDamage() * 10.0f);
    }
    
    @Override
    public boolean canInteract() {
        return !this.isDead;
    }
    
    @Override
    public void onDestroyed() {
        super.onDestroyed();
    }
    
    @Override
    public void tickMotion() {
        // Rolling ticks and damage each decay by one per tick, which is what makes damage need to
        // accumulate quickly to break the cart.
        if (this.getRollingTicks() > 0) {
            this.setRollingTicks(this.getRollingTicks() - 1);
        }
        if (this.getDamage() > 0.0f) {
            this.setDamage(this.getDamage() - 1.0f);
        }
        // Carts that fall below y = -64 are removed.
        if (this.posY < -64.0) {
            this.setDead();
        }
        // Portal timing runs only on a server world; the profiler section brackets just this
        // block.
        if (!this.worldObj.isRemote && this.worldObj instanceof WorldServer) {
            this.worldObj.profiler.startSection("portal");
            final PortalManager portalManager = ((WorldServer)this.worldObj).getPortalManager();
            final int maxPortalTime = this.getMaxInPortalTime();
            if (this.inPortal) {
                if (portalManager.isPortalReady()) {
                    // portalCounter++ compares its old value, so the cart waits more than
                    // maxPortalTime ticks, and only a cart with no riddenByEntity travels. It goes
                    // to dimension 0 from -1 and to -1 from anywhere else, with the counter held
                    // at the maximum and the cooldown started.
                    if (this.riddenByEntity == null && this.portalCounter++ >= maxPortalTime) {
                        this.portalCounter = maxPortalTime;
                        this.timeUntilPortal = this.getPortalCooldown();
                        int targetDim;
                        if (this.worldObj.provider.dimensionId == -1) {
                            targetDim = 0;
                        }
                        else {
                            targetDim = -1;
                        }
                        this.changeDimension(targetDim);
                    }
                    // Cleared on every ready tick, so the cart only keeps counting if something
                    // marks it in a portal again.
                    this.inPortal = false;
                }
            }
            else {
                // Outside a portal the counter drains 4 per tick and is floored at 0.
                if (this.portalCounter > 0) {
                    this.portalCounter -= 4;
                }
                if (this.portalCounter < 0) {
                    this.portalCounter = 0;
                }
            }
            if (this.timeUntilPortal > 0) {
                --this.timeUntilPortal;
            }
            this.worldObj.profiler.endSection();
        }
        if (this.worldObj.isRemote) {
            // Linear easing: with posX 0, lerpX 10 and 5 steps the cart moves to 2, then (10-2)/4
            // = 2 more, and so on. The yaw delta is wrapped so it turns the short way, for example
            // from 170 to -170 by +20 degrees.
            if (this.lerpSteps > 0) {
                final double newX = this.posX + (this.lerpX - this.posX) / this.lerpSteps;
                final double newY = this.posY + (this.lerpY - this.posY) / this.lerpSteps;
                final double newZ = this.posZ + (this.lerpZ - this.posZ) / this.lerpSteps;
                final double yawDelta = MathHelper.wrapAngleTo180(this.lerpYaw - this.rotationYaw);
                this.rotationYaw = (float)(this.rotationYaw + yawDelta / this.lerpSteps);
                this.rotationPitch = (float)(this.rotationPitch + (this.lerpPitch - this.rotationPitch) / this.lerpSteps);
                --this.lerpSteps;
                this.setPosition(newX, newY, newZ);
                this.setRotation(this.rotationYaw, this.rotationPitch);
            }
            else {
                // Re-applies the current pose so the bounding box follows it even with nothing
                // left to interpolate.
                this.setPosition(this.posX, this.posY, this.posZ);
                this.setRotation(this.rotationYaw, this.rotationPitch);
            }
        }
        else {
            // The pre-move position is kept so the yaw can be derived from this tick's
            // displacement further down.
            this.prevPosX = this.posX;
            this.prevPosY = this.posY;
            this.prevPosZ = this.posZ;
            // Gravity of 0.04 per tick; on rails moveAlongTrack zeroes vertical motion again.
            this.motionY -= 0.03999999910593033;
            int blockX = MathHelper.floor(this.posX);
            int blockY = MathHelper.floor(this.posY);
            final int blockZ = MathHelper.floor(this.posZ);
            // A cart whose floored position is one block above a rail, such as the top of a slope,
            // uses that rail.
            if (BlockRailBase.isRailBlockAt(this.worldObj, blockX, blockY - 1, blockZ)) {
                --blockY;
            }
            final double groundDrag = 0.4;
            final double railSnap = 0.0078125;
            final Block2 block = this.worldObj.getBlock(blockX, blockY, blockZ);
            if (this.canSnapToRails() && BlockRailBase.isRailBlock(block)) {
                // The speed cap is the smaller of the rail's and the cart's maximum;
                // getRailSnapDistance supplies the per-tick slope push.
                this.moveAlongTrack(blockX, blockY, blockZ, Math.min(((BlockRailBase)block).getRailMaxSpeed(this.worldObj, this, blockX, blockY, blockZ), this.getMaxSpeed()), this.getRailSnapDistance(), block, ((BlockRailBase)block).getRailDirection((IBlockAccess)this.worldObj, this, blockX, blockY, blockZ));
                if (block == Blocks.ACTIVATOR_RAIL) {
                    // Bit 8 of the activator rail's metadata is passed as its powered state.
                    this.onActivatorRail(blockX, blockY, blockZ, (this.worldObj.getBlockMetadata(blockX, blockY, blockZ) & 0x8) != 0x0);
                }
            }
            else {
                // Off rails the horizontal clamp is 0.4 on the ground and the groundFriction field
                // in the air.
                this.applyDrag(this.onGround ? groundDrag : this.getGroundFriction());
            }
            this.updateSpeedState();
            this.rotationPitch = 0.0f;
            final double deltaX = this.prevPosX - this.posX;
            final double deltaZ = this.prevPosZ - this.posZ;
            // The yaw is only recomputed after moving more than about 0.032 blocks horizontally
            // (squared 0.001), so a cart at rest keeps its facing. The angle is taken from the
            // previous-minus-current vector.
            if (deltaX * deltaX + deltaZ * deltaZ > 0.001) {
                this.rotationYaw = (float)(Math.atan2(deltaZ, deltaX) * 180.0 / Math.PI);
                if (this.reversed) {
                    this.rotationYaw += 180.0f;
                }
            }
            final double yawChange = MathHelper.wrapAngle(this.rotationYaw - this.prevRotationYaw);
            // A swing of 170 degrees or more is treated as reversal: turning back by 180 and
            // flipping reversed keeps the facing continuous instead of snapping round.
            if (yawChange < -170.0 || yawChange >= 170.0) {
                this.rotationYaw += 180.0f;
                this.reversed = !this.reversed;
            }
            this.setRotation(this.rotationYaw, this.rotationPitch);
            BoundingBox collisionBox;
            if (this.getBehaviorHandler() != null) {
                collisionBox = this.getBehaviorHandler().getBoundingBox(this);
            }
            else {
                // The default search area is the cart's box widened by 0.2 on x and z.
                collisionBox = this.boundingBox.expand(0.2, 0.0, 0.2);
            }
            final List nearby = this.worldObj.getEntitiesWithinAABBExcludingEntity(this, collisionBox);
            if (nearby != null && !nearby.isEmpty()) {
                for (final Entity entity : (List<Entity>) nearby) {
                    // Only other pushable carts are handled here, never ridingEntity; each one
                    // receives this cart through its own applyEntityCollision.
                    if (entity != this.ridingEntity && entity.isPushable() && entity instanceof AbstractMinecart) {
                        entity.applyEntityCollision(this);
                    }
                }
            }
            // Drops a dead ridingEntity and clears its back link only when that link still points
            // here.
            if (this.ridingEntity != null && this.ridingEntity.isDead) {
                if (this.ridingEntity.riddenByEntity == this) {
                    this.ridingEntity.riddenByEntity = null;
                }
                this.ridingEntity = null;
            }
            // The event carries the block coordinates after the one-below rail adjustment.
            EventBus2.INSTANCE.post(new MinecartMoveEvent(this, blockX, blockY, blockZ));
        }
    }
    
    public void onActivatorRail(final int x, final int y, final int z, final boolean powered) {
    }
    
    /**
     * Clamps horizontal motion to plus or minus drag, caps upward movement, halves motion on the
     * ground, moves, then applies air drag. Example: drag 0.4 and motionX 0.7 on the ground gives
     * 0.4, then halved to 0.2 before the move.
     */
    public void applyDrag(final double drag) {
        if (this.motionX < -drag) {
            this.motionX = -drag;
        }
        if (this.motionX > drag) {
            this.motionX = drag;
        }
        if (this.motionZ < -drag) {
            this.motionZ = -drag;
        }
        if (this.motionZ > drag) {
            this.motionZ = drag;
        }
        // The local copy is the vertical distance actually moved; while horizontal speed stays at
        // 0.3 or more the cap only shortens the move and leaves the motionY field unchanged.
        double motionY = this.motionY;
        if (this.getSpeedCap() > 0.0f && this.motionY > this.getSpeedCap()) {
            motionY = this.getSpeedCap();
            // A slow horizontal cart that is rising too fast has both the move and the field set
            // to 0.15.
            if (Math.abs(this.motionX) < 0.30000001192092896 && Math.abs(this.motionZ) < 0.30000001192092896) {
                motionY = 0.15000000596046448;
                this.motionY = motionY;
            }
        }
        // Ground halving is applied to the fields before the move, so it also shortens this tick's
        // movement.
        if (this.onGround) {
            this.motionX *= 0.5;
            this.motionY *= 0.5;
            this.motionZ *= 0.5;
        }
        this.moveEntity(this.motionX, motionY, this.motionZ);
        if (!this.onGround) {
            this.motionX *= this.getDragMultiplier();
            this.motionY *= this.getDragMultiplier();
            this.motionZ *= this.getDragMultiplier();
        }
    }
    
    /**
     * Places the cart on a rail shape, turns its velocity along the rail and moves it. Along the
     * way it handles slopes, golden-rail braking and boosting, and height-based speed changes. The
     * direction selects the railOffsets entry, so it must fall within 0 to 9 after masking.
     */
    public void moveAlongTrack(final int x, final int y, final int z, final double maxSpeed, final double slopeBoost, final Block2 block, int direction) {
        this.fallDistance = 0.0f;
        // The rail height before moving is compared with the height after, to speed up descents
        // and slow climbs.
        Vec3 oldRailPos = this.getRailPosition(this.posX, this.posY, this.posZ);
        this.posY = y;
        boolean powered = false;
        boolean braking = false;
        // On a golden rail, metadata bit 8 set means boost and clear means brake.
        if (block == Blocks.GOLDEN_RAIL) {
            powered = ((this.worldObj.getBlockMetadata(x, y, z) & 0x8) != 0x0);
            braking = !powered;
        }
        if (((BlockRailBase)block).isPoweredRail()) {
            // Powered-style rails keep their shape in the low three bits, so masking drops the
            // power bit and leaves an index from 0 to 7.
            direction &= 7;
        }
        // Sloped shapes 2 to 5 raise the base height by one block.
        if (direction >= 2 && direction <= 5) {
            this.posY = y + 1;
        }
        // Each slope push of 1/128 per tick points toward the lower end; shape 2 starts at
        // (-1,-1,0), so it pushes toward -x.
        if (direction == 2) {
            this.motionX -= slopeBoost;
        }
        if (direction == 3) {
            this.motionX += slopeBoost;
        }
        if (direction == 4) {
            this.motionZ += slopeBoost;
        }
        if (direction == 5) {
            this.motionZ -= slopeBoost;
        }
        // The rail direction vector runs from the start offset to the end offset; for shape 6,
        // (0,0,1) to (1,0,0) gives (1,-1) with length the square root of 2.
        final int[][] offsets = AbstractMinecart.railOffsets[direction];
        double dirX = offsets[1][0] - offsets[0][0];
        double dirZ = offsets[1][2] - offsets[0][2];
        final double dirLength = Math.sqrt(dirX * dirX + dirZ * dirZ);
        final double dot = this.motionX * dirX + this.motionZ * dirZ;
        // Flipping the vector when it opposes the current motion keeps the cart travelling the way
        // it was already heading.
        if (dot < 0.0) {
            dirX = -dirX;
            dirZ = -dirZ;
        }
        // The horizontal speed, capped at 2.0, is re-aimed along the rail. Motion (0.3,0.4) on
        // shape 1, vector (2,0) and length 2, gives speed 0.5 and motion (0.5,0).
        double clampedSpeed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        if (clampedSpeed > 2.0) {
            clampedSpeed = 2.0;
        }
        this.motionX = clampedSpeed * dirX / dirLength;
        this.motionZ = clampedSpeed * dirZ / dirLength;
        // A forward-moving living ridingEntity can start a nearly stopped cart (speed below 0.1)
        // by adding 0.1 along its facing, which also cancels braking.
        if (this.ridingEntity != null && this.ridingEntity instanceof EntityLiving && ((EntityLiving)this.ridingEntity).moveForward > 0.0f) {
            final double forwardX = -Math.sin(this.ridingEntity.rotationYaw * (float)Math.PI / 180.0f);
            final double forwardZ = Math.cos(this.ridingEntity.rotationYaw * (float)Math.PI / 180.0f);
            if (this.motionX * this.motionX + this.motionZ * this.motionZ < 0.01) {
                this.motionX += forwardX * 0.1;
                this.motionZ += forwardZ * 0.1;
                braking = false;
            }
        }
        // Braking stops the cart outright below speed 0.03 and otherwise halves horizontal motion
        // each tick; vertical motion is zeroed in both cases.
        if (braking && this.shouldSnap()) {
            final double currentSpeed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            if (currentSpeed < 0.03) {
                this.motionX *= 0.0;
                this.motionY *= 0.0;
                this.motionZ *= 0.0;
            }
            else {
                this.motionX *= 0.5;
                this.motionY *= 0.0;
                this.motionZ *= 0.5;
            }
        }
        final double offset = 0.0;
        // End points sit at block-edge midpoints: x + 0.5 plus half the offset.
        final double startX = x + 0.5 + offsets[0][0] * 0.5;
        final double startZ = z + 0.5 + offsets[0][2] * 0.5;
        final double endX = x + 0.5 + offsets[1][0] * 0.5;
        final double endZ = z + 0.5 + offsets[1][2] * 0.5;
        dirX = endX - startX;
        dirZ = endZ - startZ;
        double progress;
        // On straight and sloped shapes the perpendicular coordinate snaps to the block centre and
        // progress is the offset from the block's start edge. On curves the projection is doubled,
        // because the end-to-end vector there has squared length 0.5.
        if (dirX == 0.0) {
            this.posX = x + 0.5;
            progress = this.posZ - z;
        }
        else if (dirZ == 0.0) {
            this.posZ = z + 0.5;
            progress = this.posX - x;
        }
        else {
            final double relX = this.posX - startX;
            final double relZ = this.posZ - startZ;
            progress = (relX * dirX + relZ * dirZ) * 2.0;
        }
        this.posX = startX + dirX * progress;
        this.posZ = startZ + dirZ * progress;
        // Adds back the yOffset removed by the constructor's centring.
        this.setPosition(this.posX, this.posY + this.yOffset, this.posZ);
        // clampMotion performs the actual horizontal move, limited by maxSpeed, without changing
        // the motion fields.
        this.clampMotion(x, y, z, maxSpeed);
        // After the move, a cart that has crossed into the block beyond the lowered end of a slope
        // is shifted by that end's y offset.
        if (offsets[0][1] != 0 && MathHelper.floor(this.posX) - x == offsets[0][0] && MathHelper.floor(this.posZ) - z == offsets[0][2]) {
            this.setPosition(this.posX, this.posY + offsets[0][1], this.posZ);
        }
        else if (offsets[1][1] != 0 && MathHelper.floor(this.posX) - x == offsets[1][0] && MathHelper.floor(this.posZ) - z == offsets[1][2]) {
            this.setPosition(this.posX, this.posY + offsets[1][1], this.posZ);
        }
        this.applyRailSlowdown();
        // Elevation drop is turned into speed: descending one block adds 0.05 and climbing one
        // subtracts 0.05. The cart is then set to the rail's exact height.
        final Vec3 newRailPos = this.getRailPosition(this.posX, this.posY, this.posZ);
        if (newRailPos != null && oldRailPos != null) {
            final double heightBoost = (oldRailPos.yPos - newRailPos.yPos) * 0.05;
            final double speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            if (speed > 0.0) {
                this.motionX = this.motionX / speed * (speed + heightBoost);
                this.motionZ = this.motionZ / speed * (speed + heightBoost);
            }
            this.setPosition(this.posX, newRailPos.yPos, this.posZ);
        }
        final int newBlockX = MathHelper.floor(this.posX);
        final int newBlockZ = MathHelper.floor(this.posZ);
        // When the cart enters a new block column, its horizontal speed is re-aimed along the step
        // between columns; a diagonal step puts the full speed on both axes.
        if (newBlockX != x || newBlockZ != z) {
            final double horizontalSpeed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.motionX = horizontalSpeed * (newBlockX - x);
            this.motionZ = horizontalSpeed * (newBlockZ - z);
        }
        // onMinecartPass lets the rail react to the cart after it has been placed.
        if (this.shouldSnap()) {
            ((BlockRailBase)block).onMinecartPass(this.worldObj, this, x, y, z);
        }
        // A moving cart on a powered golden rail gains 0.06 along its travel. A nearly stopped
        // cart on a straight rail is kicked at 0.02 away from a solid block on the west or north
        // side, or else the east or south side.
        if (powered && this.shouldSnap()) {
            final double horizontalSpeed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            if (horizontalSpeed > 0.01) {
                final double boost = 0.06;
                this.motionX += this.motionX / horizontalSpeed * boost;
                this.motionZ += this.motionZ / horizontalSpeed * boost;
            }
            else if (direction == 1) {
                if (this.worldObj.getBlock(x - 1, y, z).isNormalCube()) {
                    this.motionX = 0.02;
                }
                else if (this.worldObj.getBlock(x + 1, y, z).isNormalCube()) {
                    this.motionX = -0.02;
                }
            }
            else if (direction == 0) {
                if (this.worldObj.getBlock(x, y, z - 1).isNormalCube()) {
                    this.motionZ = 0.02;
                }
                else if (this.worldObj.getBlock(x, y, z + 1).isNormalCube()) {
                    this.motionZ = -0.02;
                }
            }
        }
    }
    
    /**
     * Slows down minecart movement, less so while ridingEntity is set
     */
    public void applyRailSlowdown() {
        // Each tick an empty cart keeps 0.96 of its speed and a ridden one 0.997, so after 10
        // ticks about 66% against 97% is left; vertical motion is zeroed either way.
        if (this.ridingEntity != null) {
            this.motionX *= 0.996999979019165;
            this.motionY *= 0.0;
            this.motionZ *= 0.996999979019165;
        }
        else {
            this.motionX *= 0.9599999785423279;
            this.motionY *= 0.0;
            this.motionZ *= 0.9599999785423279;
        }
    }
    
    /**
     * Moves the given point distance blocks along the unit rail direction, unflipped so that
     * positive values head toward the shape's end offset, then returns that point's rail position.
     * Returns null when the starting block is not a rail.
     */
    public Vec3 getRailPosAhead(double x, double y, double z, final double distance) {
        final int blockX = MathHelper.floor(x);
        int blockY = MathHelper.floor(y);
        final int blockZ = MathHelper.floor(z);
        if (BlockRailBase.isRailBlockAt(this.worldObj, blockX, blockY - 1, blockZ)) {
            --blockY;
        }
        final Block2 block = this.worldObj.getBlock(blockX, blockY, blockZ);
        if (!BlockRailBase.isRailBlock(block)) {
            return null;
        }
        final int direction = ((BlockRailBase)block).getRailDirection((IBlockAccess)this.worldObj, this, blockX, blockY, blockZ);
        double railY = blockY;
        if (direction >= 2 && direction <= 5) {
            railY = blockY + 1;
        }
        final int[][] offsets = AbstractMinecart.railOffsets[direction];
        double dirX = offsets[1][0] - offsets[0][0];
        double dirZ = offsets[1][2] - offsets[0][2];
        final double length = Math.sqrt(dirX * dirX + dirZ * dirZ);
        // Normalising makes distance measured in blocks; a curve's (1,-1) becomes about
        // (0.707,-0.707).
        dirX /= length;
        dirZ /= length;
        x += dirX * distance;
        z += dirZ * distance;
        // Same endpoint-crossing height shift as in moveAlongTrack, applied to the lookup height.
        if (offsets[0][1] != 0 && MathHelper.floor(x) - blockX == offsets[0][0] && MathHelper.floor(z) - blockZ == offsets[0][2]) {
            railY += offsets[0][1];
        }
        else if (offsets[1][1] != 0 && MathHelper.floor(x) - blockX == offsets[1][0] && MathHelper.floor(z) - blockZ == offsets[1][2]) {
            railY += offsets[1][1];
        }
        return this.getRailPosition(x, railY, z);
    }
    
    /**
     * Projects a point onto the rail centreline of its block and returns that point, or null when
     * there is no rail. The returned y follows the slope.
     */
    public Vec3 getRailPosition(double x, double y, double z) {
        final int blockX = MathHelper.floor(x);
        int blockY = MathHelper.floor(y);
        final int blockZ = MathHelper.floor(z);
        if (BlockRailBase.isRailBlockAt(this.worldObj, blockX, blockY - 1, blockZ)) {
            --blockY;
        }
        final Block2 block = this.worldObj.getBlock(blockX, blockY, blockZ);
        if (BlockRailBase.isRailBlock(block)) {
            final int direction = ((BlockRailBase)block).getRailDirection((IBlockAccess)this.worldObj, this, blockX, blockY, blockZ);
            double railY = blockY;
            if (direction >= 2 && direction <= 5) {
                railY = blockY + 1;
            }
            final int[][] offsets = AbstractMinecart.railOffsets[direction];
            double progress = 0.0;
            final double startX = blockX + 0.5 + offsets[0][0] * 0.5;
            final double startY = blockY + 0.5 + offsets[0][1] * 0.5;
            final double startZ = blockZ + 0.5 + offsets[0][2] * 0.5;
            final double endX = blockX + 0.5 + offsets[1][0] * 0.5;
            final double endY = blockY + 0.5 + offsets[1][1] * 0.5;
            final double endZ = blockZ + 0.5 + offsets[1][2] * 0.5;
            final double dirX = endX - startX;
            // Slope is the height change over a whole block: shape 2 goes from blockY to blockY +
            // 0.5, giving 1, and shape 3 gives -1.
            double slope = (endY - startY) * 2.0;
            final double dirZ = endZ - startZ;
            if (dirX == 0.0) {
                x = blockX + 0.5;
                progress = z - blockZ;
            }
            else if (dirZ == 0.0) {
                z = blockZ + 0.5;
                progress = x - blockX;
            }
            else {
                final double relX = x - startX;
                final double relZ = z - startZ;
                progress = (relX * dirX + relZ * dirZ) * 2.0;
            }
            // Progress runs roughly 0 to 1 across the block; on flat rails y stays at blockY +
            // 0.5.
            x = startX + dirX * progress;
            y = startY + slope * progress;
            z = startZ + dirZ * progress;
            // These offsets make both slope directions meet at blockY + 1 at mid-block. Shape 2 at
            // progress 0.5 gives blockY + 0.5 + 0.5, and shape 3 gives blockY + 0 + 1.
            if (slope < 0.0) {
                ++y;
            }
            if (slope > 0.0) {
                y += 0.5;
            }
            return Vec3.create(x, y, z);
        }
        return null;
    }
    
    @Override
    public void readAdditional(final DataComponent tag) {
        // The display fields are only restored when the marker key is present, and each setter
        // also sets the custom-display flag.
        if (tag.hasKey("CustomDisplayTile")) {
            this.setDisplayTile(tag.getInteger("DisplayTile"));
            this.setDisplayData(tag.getInteger("DisplayData"));
            this.setDisplayOffset(tag.getInteger("DisplayOffset"));
        }
        // Type 8 is the string tag type; empty names are ignored, leaving customName null.
        if (tag.hasKeyOfType("CustomName", 8) && tag.getString("CustomName").length() > 0) {
            this.customName = tag.getString("CustomName");
        }
    }
    
    @Override
    public void writeAdditional(final DataComponent tag) {
        if (this.hasCustomDisplay()) {
            tag.setBoolean("CustomDisplayTile", true);
            // An air display tile is stored as id 0.
            tag.setInteger("DisplayTile", (this.getDisplayTile().getMaterial() == Material.AIR) ? 0 : Block2.getIdFromBlock(this.getDisplayTile()));
            tag.setInteger("DisplayData", this.getDisplayData());
            tag.setInteger("DisplayOffset", this.getDisplayOffset());
        }
        if (this.customName != null && this.customName.length() > 0) {
            tag.setString("CustomName", this.customName);
        }
    }
    
    @Override
    public float getShadowSize() {
        return 0.0f;
    }
    
    @Override
    public void applyEntityCollision(final Entity entity) {
        // The event is posted even when a handler then takes over.
        EventBus2.INSTANCE.post(new EntityCollideEvent(this, entity));
        if (this.getBehaviorHandler() != null) {
            this.getBehaviorHandler().onEntityCollision(this, entity);
            return;
        }
        // Push physics run only on the server and never against ridingEntity.
        if (this.worldObj.isRemote) {
            return;
        }
        if (entity == this.ridingEntity) {
            return;
        }
        // A furnace cart moving faster than 0.1 with nothing attached picks up a non-player,
        // non-vehicle living entity that has no rider of its own.
        if (entity instanceof EntityLiving && !(entity instanceof PlayerEntity2) && !(entity instanceof EntityVehicle) && this.isFurnaceCart() && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.01 && this.ridingEntity == null && entity.riddenByEntity == null) {
            entity.mountEntity(this);
        }
        final double dx = entity.posX - this.posX;
        final double dz = entity.posZ - this.posZ;
        double distance = dx * dx + dz * dz;
        // Skipped when the entities are within 0.01 blocks, which avoids dividing by a near-zero
        // distance.
        if (distance >= 9.999999747378752E-5) {
            distance = MathHelper.sqrt(distance);
            double pushX = dx / distance;
            double pushZ = dz / distance;
            // The push is 0.05 times (1 - entityCollisionReduction) along the separation, scaled
            // by 1/distance when farther than one block: with no reduction it is 0.05 at 0.5
            // blocks and 0.025 at 2 blocks.
            double scale = 1.0 / distance;
            if (scale > 1.0) {
                scale = 1.0;
            }
            pushX *= scale;
            pushZ *= scale;
            pushX *= 0.10000000149011612;
            pushZ *= 0.10000000149011612;
            pushX *= 1.0f - this.entityCollisionReduction;
            pushZ *= 1.0f - this.entityCollisionReduction;
            pushX *= 0.5;
            pushZ *= 0.5;
            if (entity instanceof AbstractMinecart) {
                // Cosine between the separation and this cart's heading; carts less aligned than
                // 0.8, more than about 37 degrees off, are ignored, so side-by-side carts do not
                // push each other.
                final double alignment = Vec3.create(entity.posX - this.posX, 0.0, entity.posZ - this.posZ).normalize().dot(Vec3.create(MathHelper.cos(this.rotationYaw * (float)Math.PI / 180.0f), 0.0, MathHelper.sin(this.rotationYaw * (float)Math.PI / 180.0f)).normalize());
                if (Math.abs(alignment) < 0.800000011920929) {
                    return;
                }
                final double sumX = entity.motionX + this.motionX;
                final double sumZ = entity.motionZ + this.motionZ;
                // A powered cart hitting an unpowered one hands it the powered cart's velocity,
                // while the powered cart keeps 95%. Two carts of the same kind both drop to 20%
                // and receive the average velocity, pushed apart.
                if (((AbstractMinecart)entity).isPoweredMinecart() && !this.isPoweredMinecart()) {
                    this.motionX *= 0.20000000298023224;
                    this.motionZ *= 0.20000000298023224;
                    this.addVelocity(entity.motionX - pushX, 0.0, entity.motionZ - pushZ);
                    entity.motionX *= 0.949999988079071;
                    entity.motionZ *= 0.949999988079071;
                }
                else if (this.isPoweredMinecart() && !((AbstractMinecart)entity).isPoweredMinecart()) {
                    entity.motionX *= 0.20000000298023224;
                    entity.motionZ *= 0.20000000298023224;
                    entity.addVelocity(this.motionX + pushX, 0.0, this.motionZ + pushZ);
                    this.motionX *= 0.949999988079071;
                    this.motionZ *= 0.949999988079071;
                }
                else {
                    final double avgX = sumX / 2.0;
                    final double avgZ = sumZ / 2.0;
                    this.motionX *= 0.20000000298023224;
                    this.motionZ *= 0.20000000298023224;
                    this.addVelocity(avgX - pushX, 0.0, avgZ - pushZ);
                    entity.motionX *= 0.20000000298023224;
                    entity.motionZ *= 0.20000000298023224;
                    entity.addVelocity(avgX + pushX, 0.0, avgZ + pushZ);
                }
            }
            else {
                // A non-cart entity takes a quarter of the push that the cart itself takes.
                this.addVelocity(-pushX, 0.0, -pushZ);
                entity.addVelocity(pushX / 4.0, 0.0, pushZ / 4.0);
            }
        }
    }
    
    @Override
    public void setPositionAndRotationLerp(final double pX, final double pY, final double pZ, final float pAng1, final float pAng2, final int pLerpSteps) {
        this.lerpX = pX;
        this.lerpY = pY;
        this.lerpZ = pZ;
        this.lerpYaw = pAng1;
        this.lerpPitch = pAng2;
        // Two extra steps spread the correction over more ticks than requested.
        this.lerpSteps = pLerpSteps + 2;
        this.motionX = this.prevMotionX;
        this.motionY = this.prevMotionY;
        this.motionZ = this.prevMotionZ;
    }
    
    public void setDamage(final float damage) {
        this.dataWatcher.updateObject(19, damage);
    }
    
    @Override
    public void setVelocity(final double x, final double y, final double z) {
        this.motionX = x;
        this.prevMotionX = x;
        this.motionY = y;
        this.prevMotionY = y;
        this.motionZ = z;
        this.prevMotionZ = z;
    }
    
    public float getDamage() {
        return this.dataWatcher.getFloat(19);
    }
    
    public void setRollingTicks(final int ticks) {
        this.dataWatcher.updateObject(17, ticks);
    }
    
    public int getRollingTicks() {
        return this.dataWatcher.getInt(17);
    }
    
    public void setRollingDirection(final int direction) {
        this.dataWatcher.updateObject(18, direction);
    }
    
    public int getRollingDirection() {
        return this.dataWatcher.getInt(18);
    }
    
    public abstract int getMinecartType();
    
    /**
     * The tile id is the low 16 bits of slot 20; without a custom display the subclass default is
     * used.
     */
    public Block2 getDisplayTile() {
        if (!this.hasCustomDisplay()) {
            return this.getDefaultDisplayTile();
        }
        return Block2.getBlockById(this.getDataWatcher().getInt(20) & 0xFFFF);
    }
    
    public Block2 getDefaultDisplayTile() {
        return Blocks.AIR;
    }
    
    public int getDisplayData() {
        // Display data is the high bits of slot 20, read with an arithmetic shift.
        return this.hasCustomDisplay() ? (this.getDataWatcher().getInt(20) >> 16) : this.getDefaultDisplayData();
    }
    
    public int getDefaultDisplayData() {
        return 0;
    }
    
    public int getDisplayOffset() {
        return this.hasCustomDisplay() ? this.getDataWatcher().getInt(21) : this.getDefaultDisplayOffset();
    }
    
    public int getDefaultDisplayOffset() {
        return 6;
    }
    
    public void setDisplayTile(final int id) {
        // The id is packed beside the current display data: id 5 with data 3 stores 5 | 3<<16 =
        // 196613.
        this.getDataWatcher().updateObject(20, (id & 0xFFFF) | this.getDisplayData() << 16);
        this.setCustomDisplay(true);
    }
    
    public void setDisplayData(final int data) {
        // Keeps the current tile id in the low bits and replaces the data bits.
        this.getDataWatcher().updateObject(20, (Block2.getIdFromBlock(this.getDisplayTile()) & 0xFFFF) | data << 16);
        this.setCustomDisplay(true);
    }
    
    public void setDisplayOffset(final int offset) {
        this.getDataWatcher().updateObject(21, offset);
        this.setCustomDisplay(true);
    }
    
    public boolean hasCustomDisplay() {
        // Only a stored byte of exactly 1 counts as a custom display.
        return this.getDataWatcher().getByte(22) == 1;
    }
    
    public void setCustomDisplay(final boolean custom) {
        this.getDataWatcher().updateObject(22, (byte)(custom ? 1 : 0));
    }
    
    public void setCustomName(final String name) {
        this.customName = name;
    }
    
    @Override
    public String getName() {
        return (this.customName != null) ? this.customName : super.getName();
    }
    
    public boolean hasCustomName() {
        return this.customName != null;
    }
    
    public String getCustomName() {
        return this.customName;
    }

    /**
     * Moves by the motion, scaled to 75% when ridingEntity is set, then clamped per axis to
     * maxSpeed. With maxSpeed 0.4, motion 1.0 and a rider: 0.75, clamped to 0.4. The motion fields
     * themselves are left unchanged.
     */
    public void clampMotion(final int x, final int y, final int z, final double maxSpeed) {
        double mX = this.motionX, mZ = this.motionZ;
        if (this.ridingEntity != null) {
            mX *= 0.75D;
            mZ *= 0.75D;
        }
        if (mX < -maxSpeed) mX = -maxSpeed;
        if (mX > maxSpeed) mX = maxSpeed;
        if (mZ < -maxSpeed) mZ = -maxSpeed;
        if (mZ > maxSpeed) mZ = maxSpeed;
        this.moveEntity(mX, 0.0D, mZ);
    }
    
    /**
     * Static; calls through an instance reach the same shared field.
     */
    public static MinecartBehavior getBehaviorHandler() {
        return AbstractMinecart.behaviorHandler;
    }
    
    public static void setBehaviorHandler(final MinecartBehavior minecartBehavior) {
        AbstractMinecart.behaviorHandler = minecartBehavior;
    }
    
    /**
     * Checks subclasses in a fixed order and the first match decides the item; any other type gets
     * the plain minecart item.
     */
    public ItemStack getMinecartItem() {
        if (this instanceof ChestMinecart) {
            return new ItemStack(Items.furnaceMinecart);
        }
        if (this instanceof EmptyMinecart) {
            return new ItemStack(Items.chestMinecart);
        }
        if (this instanceof HopperMinecart) {
            return new ItemStack(Items.tntMinecart);
        }
        if (this instanceof StorageEntity) {
            return new ItemStack(Items.hopperMinecart);
        }
        if (this instanceof ControlledEntity) {
            return new ItemStack(Items.commandBlockMinecart);
        }
        return new ItemStack(Items.minecart);
    }
    
    public boolean canSnapToRails() {
        return this.canSnapToRails;
    }
    
    public void setCanSnapToRails(final boolean canSnapToRails) {
        this.canSnapToRails = canSnapToRails;
    }
    
    /**
     * Always true here; it gates braking, onMinecartPass and the powered boost in moveAlongTrack.
     */
    public boolean shouldSnap() {
        return true;
    }
    
    public boolean isPoweredMinecart() {
        // Type 2 is the only type treated as powered in cart-to-cart collisions.
        return this.getMinecartType() == 2;
    }
    
    public boolean isFurnaceCart() {
        return this instanceof FurnaceMinecart;
    }
    
    public float getDefaultMaxSpeed() {
        return 1.2f;
    }
    
    public float getMaxSpeed() {
        return this.maxSpeedLimit;
    }
    
    public void setMaxSpeedLimit(final float newMax) {
        // The limit can only be lowered: 2.0 becomes 1.2, while 0.5 stays 0.5.
        this.maxSpeedLimit = Math.min(newMax, this.getDefaultMaxSpeed());
    }
    
    public float getGroundFriction() {
        return this.groundFriction;
    }
    
    public void setGroundFriction(final float groundFric) {
        this.groundFriction = groundFric;
    }
    
    public float getSpeedCap() {
        return this.speedCap;
    }
    
    public void setSpeedCap(final float speedCap) {
        this.speedCap = speedCap;
    }
    
    public double getDragMultiplier() {
        return this.dragMultiplier;
    }
    
    public void setDragMultiplier(final double drag) {
        this.dragMultiplier = drag;
    }
    
    public double getRailSnapDistance() {
        // 1/128, the speed added per tick on sloped rails in moveAlongTrack.
        return 0.0078125;
    }
}
