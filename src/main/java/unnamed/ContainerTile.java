/*
 * Keeps a fixed number of item stacks in an InventoryBasic, saves them as an "Items" list of
 * slot-tagged compounds, loads them back, and can drop them into the world. readFromNBT empties
 * every slot before it loads, so a slot with no entry in the list ends up empty. writeToNBT writes
 * only the filled slots.
 */
package unnamed;

/**
 * A tile that stores items in a fixed number of slots and spills them when its block is broken.
 */
public class ContainerTile extends TileEntity {

   public final InventoryBasic inventory;

   public ContainerTile(String name, int size) {
      this.inventory = new InventoryBasic(name, false, size);
   }

   /**
    * Drops every stored stack into the world at the given block and empties the slots.
    */
   public void dropContents(World world, int x, int y, int z) {
      for (int slot = 0; slot < this.inventory.getSizeInventory(); ++slot) {
         ItemStack stack = this.inventory.getStackInSlot(slot);
         if (stack != null) {
            // The slot is emptied on both client and server, but only the server spawns the item
            // entity, at the block's centre (the 0.5 offsets).
            this.inventory.setInventorySlotContents(slot, null);
            if (!world.isRemote) {
               EntityItem item = new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack);
               world.spawnEntityInWorld(item);
            }
         }
      }
   }

   @Override
   public void readFromNBT(DataComponent tag) {
      super.readFromNBT(tag);
      // 10 is the NBT compound tag type, so only compound entries are read from the list.
      NBTTagList items = tag.getTagList("Items", 10);
      for (int slot = 0; slot < this.inventory.getSizeInventory(); ++slot) {
         this.inventory.setInventorySlotContents(slot, null);
      }
      for (int i = 0; i < items.tagCount(); ++i) {
         DataComponent entry = items.getCompoundTagAt(i);
         // The & 255 reads the signed byte as 0 to 255: slot 200, saved as (byte) -56, comes back
         // as 200. Entries at or past the inventory size are skipped.
         int slot = entry.getByte("Slot") & 255;
         if (slot < this.inventory.getSizeInventory()) {
            this.inventory.setInventorySlotContents(slot, ItemStack.loadItemStackFromNBT(entry));
         }
      }
   }

   @Override
   public void writeToNBT(DataComponent tag) {
      super.writeToNBT(tag);
      NBTTagList items = new NBTTagList();
      for (int slot = 0; slot < this.inventory.getSizeInventory(); ++slot) {
         ItemStack stack = this.inventory.getStackInSlot(slot);
         if (stack != null) {
            DataComponent entry = new DataComponent();
            // A slot index fits this byte only in the range 0 to 255.
            entry.setByte("Slot", (byte) slot);
            stack.writeToNBT(entry);
            items.appendTag(entry);
         }
      }
      tag.setTag("Items", items);
   }
}
