package unnamed;

/**
 * A furnace's block entity as its screen sees it: three slots (0 what is cooked, 1 the fuel, 2 the
 * result), how long the current fuel still burns and burned in all, and how far the item being
 * cooked has come. The server sends these times through the furnace container.
 */
public class FurnaceBlockEntity extends TileEntity implements Inventory {
    /** Ticks an item takes to cook. */
    public static final int COOK_TIME = 200;

    public final ItemStack[] slots = new ItemStack[3];
    public int burnTime;
    public int currentItemBurnTime;
    public int cookTime;
    public String customName;

    public boolean isBurning() {
        return this.burnTime > 0;
    }

    /** How far the item has cooked, from 0 to scale. */
    public int getCookProgressScaled(int scale) {
        // Integer division rounds down. Cook time 100 at scale 24 gives 12.
        return this.cookTime * scale / COOK_TIME;
    }

    /** How much of the fuel is left, from 0 to scale; a fuel of unknown length counts as 200 ticks. */
    public int getBurnProgressScaled(int scale) {
        int total = this.currentItemBurnTime == 0 ? COOK_TIME : this.currentItemBurnTime;
        // Burn time 800 of a 1600-tick fuel at scale 13 gives 6 (6.5 rounded down).
        return this.burnTime * scale / total;
    }

    @Override
    public int getSizeInventory() {
        return this.slots.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.slots[slot];
    }

    @Override
    public ItemStack decrStackSize(int slot, int count) {
        return Inventory.splitSlot(this.slots, slot, count);
    }

    @Override
    public ItemStack removeStackFromSlot(int slot) {
        ItemStack stack = this.slots[slot];
        // Returns null for an empty slot.
        this.slots[slot] = null;
        return stack;
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        this.slots[slot] = stack;
        // The given stack itself is cut down to 64; no copy is made.
        if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }
    }

    @Override
    public String getName() {
        // A null or empty custom name counts as none, and the translation key is used.
        return this.hasCustomName() ? this.customName : "container.furnace";
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && !this.customName.isEmpty();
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
        // 64 is 8 squared: the player must be within 8 blocks of the block's centre.
        return player.getDistanceSq(this.xCoord + 0.5D, this.yCoord + 0.5D, this.zCoord + 0.5D) <= 64.0D;
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }

    /** The result slot takes nothing; the others take anything. */
    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack) {
        return slot != 2;
    }
}
