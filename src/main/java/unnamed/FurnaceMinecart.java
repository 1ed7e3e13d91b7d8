package unnamed;

/**
 * A minecart carrying a lit furnace: fed with coal it pushes itself along the way it was
 * pushed.
 */
public class FurnaceMinecart extends AbstractMinecart {
    /** Ticks of fuel left. */
    public int fuel;
    public double pushX;
    public double pushZ;

    public FurnaceMinecart(World world) {
        super(world);
    }

    public FurnaceMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public int getMinecartType() {
        return 2;
    }

    @Override
    public Block2 getDefaultDisplayTile() {
        return this.fuel > 0 ? Blocks.LIT_FURNACE : Blocks.FURNACE;
    }

    @Override
    public int getDefaultDisplayData() {
        return 2;
    }

    @Override
    public void tickMotion() {
        super.tickMotion();
        if (this.fuel > 0) {
            --this.fuel;
        }
        // Once fuel runs out the push is cleared, so an unfuelled cart never drives itself.
        if (this.fuel <= 0) {
            this.pushX = this.pushZ = 0.0D;
        }
        double push = Math.sqrt(this.pushX * this.pushX + this.pushZ * this.pushZ);
        // Below 0.01 the direction is too small to normalise and no push is given.
        if (push > 0.01D) {
            // The push is kept to the direction of travel and adds a little speed each tick.
            this.motionX += this.pushX / push * 0.04D;
            this.motionZ += this.pushZ / push * 0.04D;
        }
    }

    /** Coal given by a player adds 3600 ticks of fuel and pushes the cart away from the player. */
    @Override
    public boolean interactFirst(PlayerEntity2 player) {
        ItemStack held = player.inventory.getCurrentItem();
        if (held != null && held.getItem() == Items.coal) {
            // A player with instabuild feeds coal without using any up.
            if (!player.abilities.instabuild && --held.stackSize == 0) {
                player.inventory.setInventorySlotContents(player.inventory.currentItem, null);
            }
            this.fuel += 3600;
        }
        // The push is set even when no coal is given: it points from the player to the cart, away
        // from the player.
        this.pushX = this.posX - player.posX;
        this.pushZ = this.posZ - player.posZ;
        return true;
    }

    @Override
    public void killAndDrop(DamageSource source) {
        super.killAndDrop(source);
        this.entityDropItem(new ItemStack(Blocks.FURNACE, 1), 0.0F);
    }

    @Override
    public void writeAdditional(DataComponent tag) {
        super.writeAdditional(tag);
        tag.setDouble("PushX", this.pushX);
        tag.setDouble("PushZ", this.pushZ);
        // Fuel is saved as a short, so only values up to 32767 load back unchanged.
        tag.setShort("Fuel", (short) this.fuel);
    }

    @Override
    public void readAdditional(DataComponent tag) {
        super.readAdditional(tag);
        this.pushX = tag.getDouble("PushX");
        this.pushZ = tag.getDouble("PushZ");
        this.fuel = tag.getShort("Fuel");
    }
}
