/*
 * Moves a falling block each tick under gravity and drag, everywhere. On the server the first tick
 * clears the block's own cell, and later ticks check for landing or for a fall that has gone on
 * too long. On landing the block is set back where it stopped; if it cannot be placed, or the fall
 * times out, it drops as an item when dropping is on. Block, metadata, fall time and the drop flag
 * round-trip through saved data.
 */
package unnamed;

/**
 * A block falling as an entity: it drops under gravity and, on landing, sets itself back into the
 * world, or drops as an item where it cannot be placed.
 */
public class EntityFallingBlock extends Entity {

    /**
     * The block being carried; null or an air-material block kills the entity on its next tick.
     */
    public Block2 block;
    public int metadata;
    /**
     * Ticks fallen so far; the value 1 marks the first tick, when the server clears the source
     * cell.
     */
    public int fallTime;
    public boolean shouldDropItem = true;

    public EntityFallingBlock(World world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(0.98F, 0.98F);
    }

    public EntityFallingBlock(World world, double x, double y, double z, Block2 block, int metadata) {
        this(world);
        this.block = block;
        this.metadata = metadata;
        // Setting the previous position to the start means no movement is recorded between
        // previous and current position on the first tick.
        this.setPosition(x, y, z);
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    public void onUpdate() {
        if (this.block == null || this.block.getMaterial() == Material.air) {
            this.setDead();
            return;
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        ++this.fallTime;
        // Gravity is added before the move and drag after it: from rest the first move uses -0.04,
        // drag leaves -0.0392, and the second move uses -0.0792.
        this.motionY -= 0.04D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98D;
        this.motionY *= 0.98D;
        this.motionZ *= 0.98D;

        // Only the server changes blocks, drops items or ends the fall; a client just moves the
        // entity.
        if (this.world.isRemote) {
            return;
        }
        int x = MathHelper.floor(this.posX);
        int y = MathHelper.floor(this.posY);
        int z = MathHelper.floor(this.posZ);

        if (this.fallTime == 1) {
            // The block leaves its place as the entity starts falling.
            if (this.world.getBlock(x, y, z) != this.block) {
                // The cell no longer holds this block, so the entity is removed at once and drops
                // nothing.
                this.setDead();
                return;
            }
            // The block leaves the world only once, on this first tick, so it is never both placed
            // and falling.
            this.world.setBlockToAir(x, y, z);
        }

        // The entity is removed first, so it is gone whichever way the landing goes.
        if (this.onGround) {
            this.setDead();
            // The three checks short-circuit in order: the spot must accept the block, the block
            // below must not be a support block, and setBlock must succeed. Only when all three
            // pass is no item dropped.
            if (this.world.canPlaceEntityOnSide(this.block, x, y, z, true, 1, null, null)
                    && !GravityBlock.isSupportBlock(this.world, x, y - 1, z)
                    && this.world.setBlock(x, y, z, this.block, this.metadata, 3)) {
                return;
            }
            if (this.shouldDropItem) {
                this.entityDropItem(new ItemStack(this.block, 1, this.block.damageDropped(this.metadata)), 0.0F);
            }
        } else if (this.fallTime > 100 && (y < 1 || y > 256) || this.fallTime > 600) {
            // Reached when the fall ran too long. && binds tighter than ||, so the test is
            // (fallTime above 100 and y below 1 or above 256) or fallTime above 600: at y = 0 it
            // gives up on tick 101, inside that range on tick 601.
            if (this.shouldDropItem) {
                this.entityDropItem(new ItemStack(this.block, 1, this.block.damageDropped(this.metadata)), 0.0F);
            }
            this.setDead();
        }
    }

    @Override
    public void writeEntityToNBT(DataComponent tag) {
        tag.setInteger("Block", Block2.getIdFromBlock(this.block));
        tag.setByte("Data", (byte) this.metadata);
        tag.setInteger("Time", this.fallTime);
        tag.setBoolean("DropItem", this.shouldDropItem);
    }

    @Override
    public void readEntityFromNBT(DataComponent tag) {
        // A block that loads as null or air ends the entity on its next tick.
        this.block = Block2.getBlockById(tag.getInteger("Block"));
        // Metadata is saved as a signed byte; masking with 255 gives back 0 to 255.
        this.metadata = tag.getByte("Data") & 255;
        this.fallTime = tag.getInteger("Time");
        // Older saves without the DropItem key load with dropping turned on.
        this.shouldDropItem = !tag.hasKey("DropItem") || tag.getBoolean("DropItem");
    }
}
