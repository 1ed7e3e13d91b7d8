/*
 * Container for a horse entity's inventory: a saddle slot, an armor slot, an optional 3x5 chest
 * grid, then the player's main inventory and hotbar. The horse inventory is opened in the
 * constructor and closed when the container closes. Access lasts while that inventory is usable,
 * the horse is alive and it is closer than 8 units. Shift-clicks send an item to whichever horse
 * slot accepts it.
 */
package unnamed;

public class HorseContainer extends Container {

    public Inventory inventory;
    public EntityHorse entity;

    public HorseContainer(Inventory playerInventory, Inventory inventory, final EntityHorse entity) {
        this.inventory = inventory;
        this.entity = entity;

        final int rows = 3;
        inventory.openInventory();

        // rows is 3, so the offset is -18: player rows start at y 84 and the hotbar sits at 142.
        int yOffset = (rows - 4) * 18;
        this.addSlotToContainer(new Slot(inventory, 0, 8, 18) {

            @Override
            public boolean isItemValid(ItemStack stack) {
                // The saddle slot takes only a saddle, and only while it is empty.
                return super.isItemValid(stack) && stack.getItem() == Items.saddle && !hasStack();
            }
        });
        this.addSlotToContainer(new Slot(inventory, 1, 8, 18 + 18) {

            @Override
            public boolean isItemValid(ItemStack stack) {
                return super.isItemValid(stack) && entity.canWearArmor() && EntityHorse.isArmorItem(stack.getItem());
            }

            @Override
            public boolean isEnabled() {
                // Hidden when the horse cannot wear armor.
                return entity.canWearArmor();
            }
        });

        // Chest slots use inventory indices 2-16, five per row, and exist only for chested horses.
        if (entity.isChested()) {
            for (int y = 0; y < rows; ++y) {
                for (int x = 0; x < 5; ++x) {
                    this.addSlotToContainer(new Slot(inventory, 2 + x + y * 5, 80 + x * 18, 18 + y * 18));
                }
            }
        }

        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                this.addSlotToContainer(new Slot(playerInventory, x + y * 9 + 9, 8 + x * 18, 102 + y * 18 + yOffset));
            }
        }

        for (int x = 0; x < 9; ++x) {
            this.addSlotToContainer(new Slot(playerInventory, x, 8 + x * 18, 160 + yOffset));
        }
    }

    @Override
    public boolean canInteractWith(PlayerEntity2 player) {
        return inventory.isUsableByPlayer(player) && entity.isEntityAlive() && entity.getDistanceToEntity((Entity) player) < 8.0F;
    }

    @Override
    public ItemStack transferStackInSlot(PlayerEntity2 player, int index) {
        ItemStack result = null;
        Slot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            result = stack.copy();

            // Items from the horse's indices move to the slots after them, hotbar end first;
            // player items try the armor slot if it is empty, then the saddle slot, then the chest
            // indices from 2 when the inventory has more than two.
            if (index < inventory.getSizeInventory()) {
                if (!this.mergeItemStack(stack, inventory.getSizeInventory(), this.inventorySlots.size(), true)) {
                    return null;
                }
            } else if (this.getSlot(1).isItemValid(stack) && !this.getSlot(1).hasStack()) {
                if (!this.mergeItemStack(stack, 1, 2, false)) {
                    return null;
                }
            } else if (this.getSlot(0).isItemValid(stack)) {
                if (!this.mergeItemStack(stack, 0, 1, false)) {
                    return null;
                }
            } else if (inventory.getSizeInventory() <= 2 || !this.mergeItemStack(stack, 2, inventory.getSizeInventory(), false)) {
                return null;
            }

            // An emptied stack clears the slot; otherwise the slot is told it changed.
            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }
        }

        return result;
    }

    @Override
    public void onContainerClosed(PlayerEntity2 player) {
        super.onContainerClosed(player);
        inventory.closeInventory();
    }
}
