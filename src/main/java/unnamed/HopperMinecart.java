/*
 * Makes a five-slot chest minecart showing a hopper that, each server tick while alive, pulls
 * dropped items touching its widened box into its slots and removes the items it takes fully.
 */
package unnamed;

import java.util.List;

/**
 * A minecart carrying a hopper: five slots that take in the dropped items the cart passes under.
 */
public class HopperMinecart extends ChestMinecart implements IHopperInventory {

    public HopperMinecart(World world) {
        super(world);
    }

    public HopperMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public int getMinecartType() {
        return 5;
    }

    @Override
    public Block2 getDefaultDisplayTile() {
        return Blocks.HOPPER;
    }

    @Override
    public int getDefaultDisplayOffset() {
        return 1;
    }

    @Override
    public int getSizeInventory() {
        return 5;
    }

    @Override
    public void tickMotion() {
        super.tickMotion();
        // Client copies skip collecting, so only the server changes the contents.
        if (!this.world.isRemote && !this.isDead) {
            this.collectItems();
        }
    }

    /** Takes in the dropped items lying on or just above the cart, as far as the slots hold them. */
    public void collectItems() {
        // The box grows 0.25 blocks on each horizontal side only; its height is not widened.
        List items = this.world.getEntitiesWithinAABB(EntityItem.class, this.boundingBox.expand(0.25D, 0.0D, 0.25D));
        for (Object o : items) {
            EntityItem item = (EntityItem) o;
            ItemStack stack = item.getEntityItem();
            if (item.isDead || stack == null) {
                continue;
            }
            for (int slot = 0; slot < this.getSizeInventory() && stack.stackSize > 0; ++slot) {
                ItemStack held = this.contents[slot];
                // An empty slot takes a copy of the whole remaining stack, which ends the slot
                // loop for this item.
                if (held == null) {
                    this.contents[slot] = stack.copy();
                    stack.stackSize = 0;
                } else if (held.isItemEqual(stack) && ItemStack.areItemStackTagsEqual(held, stack) && held.stackSize < held.getMaxStackSize()) {
                    // Example: with 40 held of a maximum of 64 and 30 dropped, 24 move and 6
                    // remain for later slots.
                    int moved = Math.min(stack.stackSize, held.getMaxStackSize() - held.stackSize);
                    held.stackSize += moved;
                    stack.stackSize -= moved;
                }
            }
            // A partly taken item stays in the world with its reduced count.
            if (stack.stackSize <= 0) {
                item.setDead();
            }
        }
    }
}
