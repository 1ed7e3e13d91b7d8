package unnamed;

/**
 * A decorated block's tile entity that holds an inventory, read by the gauge that shows how full
 * it is.
 */
public interface ChestState extends Inventory {

   default int getSize() {
      // Forwards to the inventory, so the gauge counts the same slots.
      return this.getSizeInventory();
   }

   default ItemStack getStack(int slot) {
      return this.getStackInSlot(slot);
   }
}
