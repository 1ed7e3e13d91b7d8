package unnamed;

/**
 * An entity fixed to a block, such as the knot of a lead tied to a fence post: it keeps the
 * position of that block and the side it faces, is taken down by a hit, and drops off when the
 * block no longer holds it.
 */
public abstract class HangingEntity extends Entity {
    public int blockX;
    public int blockY;
    public int blockZ;
    public int direction;
    /** Kept by the world even when no player is near. */
    public boolean persistenceRequired;
    /** Counts the ticks to the next check of the holding block. */
    public int surfaceCheckTicks;

    /**
     * Block position and direction stay 0 until the other constructor or readEntityFromNBT sets
     * them.
     */
    public HangingEntity(World world) {
        super(world);
        this.yOffset = 0.0F;
        // A half-block cube whatever the kind's pixel size.
        this.setSize(0.5F, 0.5F);
    }

    public HangingEntity(World world, int blockX, int blockY, int blockZ, int direction) {
        this(world);
        this.blockX = blockX;
        this.blockY = blockY;
        this.blockZ = blockZ;
        this.direction = direction;
    }

    /** Its width in pixels. */
    public abstract int getMaxSpawnTries();

    /** Its height in pixels. */
    public abstract int getSafeDistance();

    /** Called when it is taken down, with whoever took it down (or null). */
    public abstract void onInventoryChanged(Entity remover);

    /** Called when a hit of the damage lands on it. */
    public void onDamaged(int damage) {
    }

    /** The loot it leaves; none by default. */
    public LootTable getInventory() {
        return null;
    }

    /** Whether it is drawn at this squared distance from the viewer. */
    public boolean isWithinRange(double distSq) {
        // Calls super, not the override below, which would loop back here. Subclasses change this
        // method.
        return super.isInRangeToRenderDist(distSq);
    }

    @Override
    public boolean isInRangeToRenderDist(double distSq) {
        // Routed through isWithinRange so kinds override that one.
        return this.isWithinRange(distSq);
    }

    /** Whether it is kept when its chunk is saved. */
    public boolean canHold(DataComponent tag) {
        return true;
    }

    /** Writes what the kind keeps beyond the block position. */
    public void onEntityAdded(DataComponent tag) {
    }

    /** Reads back what onEntityAdded wrote. */
    public void onEntityRemoved(DataComponent tag) {
    }

    /** A player's click on it; true when handled. */
    public boolean interact(PlayerEntity2 player) {
        return false;
    }

    @Override
    public boolean interactFirst(PlayerEntity2 player) {
        return this.interact(player);
    }

    /** Whether the block still holds it. */
    public boolean onValidSurface() {
        // Only air counts as letting go; any other block holds it.
        return !this.world.isAirBlock(this.blockX, this.blockY, this.blockZ);
    }

    /** Takes it down. */
    public void onUpdateMoveHelpers() {
        // Only marks it dead: onInventoryChanged is not called here, so nothing drops.
        this.setDead();
    }

    @Override
    public boolean isPersistent() {
        return this.persistenceRequired;
    }

    @Override
    public boolean isInteractable() {
        return true;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // The holding block is checked every 100 ticks.
        if (this.surfaceCheckTicks++ >= 100 && !this.world.isRemote) {
            // The counter is reset only on the server; on the client it keeps counting.
            this.surfaceCheckTicks = 0;
            // The isDead test keeps a hit in the same tick from taking it down twice.
            if (!this.isDead && !this.onValidSurface()) {
                this.setDead();
                // A null remover means it fell because its block let go.
                this.onInventoryChanged(null);
            }
        }
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isEntityInvulnerable()) {
            return false;
        }
        // Runs even on the client and on an already dead entity; the fraction of the amount is
        // dropped.
        this.onDamaged((int) amount);
        // Only the server takes it down, and only once.
        if (!this.isDead && !this.world.isRemote) {
            this.setDead();
            this.setBeenAttacked();
            this.onInventoryChanged(source.getEntity());
        }
        // True even when it was already dead, so the hit counts as landed.
        return true;
    }

    @Override
    public void writeEntityToNBT(DataComponent tag) {
        // Direction is stored as one byte; read back with getByte, it comes back signed.
        tag.setByte("Direction", (byte) this.direction);
        tag.setInteger("TileX", this.blockX);
        tag.setInteger("TileY", this.blockY);
        tag.setInteger("TileZ", this.blockZ);
        // The kind's own fields follow the position; onEntityRemoved must read the same keys.
        this.onEntityAdded(tag);
    }

    @Override
    public void readEntityFromNBT(DataComponent tag) {
        this.direction = tag.getByte("Direction");
        this.blockX = tag.getInteger("TileX");
        this.blockY = tag.getInteger("TileY");
        this.blockZ = tag.getInteger("TileZ");
        this.onEntityRemoved(tag);
    }
}
