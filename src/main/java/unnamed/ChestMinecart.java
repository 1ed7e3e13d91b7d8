/*
 * Makes a minecart entity that is also a 27-slot inventory with a stack limit of 64. The stacks
 * live in the contents array. A player opens them through interactFirst, but only where the world
 * is not remote. They are saved as an Items list of slot-tagged stacks and read back into a fresh
 * array. When the cart is destroyed they are dropped as items before the cart's own drop.
 */
package unnamed;

/**
 * A minecart carrying a chest: 27 stack slots that travel with the cart and spill out when it
 * is destroyed.
 */
public class ChestMinecart extends AbstractMinecart implements Inventory {

    /**
     * Indexed by slot 0 to 26, where null means an empty slot.
     */
    public ItemStack[] contents = new ItemStack[this.getSizeInventory()];

    public ChestMinecart(World world) {
        super(world);
    }

    public ChestMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public int getMinecartType() {
        return 1;
    }

    @Override
    public Block2 getDefaultDisplayTile() {
        return Blocks.CHEST;
    }

    @Override
    public int getDefaultDisplayOffset() {
        return 8;
    }

    /** Drops the contents, then the cart itself. */
    @Override
    public void killAndDrop(DamageSource source) {
        for (int slot = 0; slot < this.getSizeInventory(); ++slot) {
            ItemStack stack = this.contents[slot];
            if (stack != null) {
                // Each stack is dropped and then its slot is cleared, so super.killAndDrop finds
                // no stacks left.
                this.entityDropItem(stack, 0.0F);
                this.contents[slot] = null;
            }
        }
        super.killAndDrop(source);
    }

    /** A player opens the carried container. */
    @Override
    public boolean interactFirst(PlayerEntity2 player) {
        // The container is opened only where the world is not remote, and true is returned on both
        // sides.
        if (!this.world.isRemote) {
            player.onOpenContainer(this);
        }
        return true;
    }

    @Override
    public int getSizeInventory() {
        return 27;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.contents[slot];
    }

    @Override
    public ItemStack decrStackSize(int slot, int count) {
        return Inventory.splitSlot(this.contents, slot, count);
    }

    @Override
    public ItemStack removeStackFromSlot(int slot) {
        ItemStack stack = this.contents[slot];
        this.contents[slot] = null;
        return stack;
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        this.contents[slot] = stack;
        // A stack over 64 is cut down after it is stored; since the array holds the same object,
        // the stored stack is cut too.
        if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public boolean isUsableByPlayer(PlayerEntity2 player) {
        // The limit is a squared distance, so the player must be within 8 blocks of a cart that is
        // not dead.
        return !this.isDead && player.getDistanceSqToEntity(this) <= 64.0D;
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public void writeAdditional(DataComponent tag) {
        super.writeAdditional(tag);
        NBTTagList items = new NBTTagList();
        for (int slot = 0; slot < this.contents.length; ++slot) {
            if (this.contents[slot] != null) {
                DataComponent item = new DataComponent();
                // The slot index is saved as a byte, and 0 to 26 fit in one.
                item.setByte("Slot", (byte) slot);
                this.contents[slot].writeToNBT(item);
                items.appendTag(item);
            }
        }
        tag.setTag("Items", items);
    }

    @Override
    public void readAdditional(DataComponent tag) {
        super.readAdditional(tag);
        NBTTagList items = tag.getTagList("Items", 10);
        // A fresh array empties any slot the tag does not list, instead of keeping the old stacks.
        this.contents = new ItemStack[this.getSizeInventory()];
        for (int i = 0; i < items.tagCount(); ++i) {
            DataComponent item = items.getCompoundTagAt(i);
            // & 255 reads the byte as unsigned, so a negative byte becomes 128 to 255 and is
            // skipped by the bound check below.
            int slot = item.getByte("Slot") & 255;
            if (slot < this.contents.length) {
                this.contents[slot] = ItemStack.loadItemStackFromNBT(item);
            }
        }
    }
}
