/*
 * Trade screen container: two input slots and a result slot backed by a MerchantInventory for the
 * player and the given IMerchant, followed by the player's main inventory and hotbar. Input
 * changes recompute the offer through updateOutput. The screen stays usable only while the player
 * is the merchant's customer, and closing it releases the customer and gives the inputs back.
 */
package unnamed;

public class BrewingContainer extends Container {

    public IMerchant brewingStand;
    public MerchantInventory brewingInventory;
    public World world;

    public BrewingContainer(InventoryPlayer playerInventory, IMerchant brewingStand, World world) {
        this.brewingStand = brewingStand;
        this.world = world;
        this.brewingInventory = new MerchantInventory(playerInventory.player, brewingStand);
        this.addSlotToContainer(new Slot(brewingInventory, 0, 36, 53));
        this.addSlotToContainer(new Slot(brewingInventory, 1, 62, 53));
        // Slot 2 is the result; container slots 3-29 and 30-38 then map to the player's main
        // inventory and hotbar.
        this.addSlotToContainer(new SlotMerchantResult(playerInventory.player, brewingStand, brewingInventory, 2, 120, 53));

        for (int x = 0; x < 3; ++x) {
            for (int y = 0; y < 9; ++y) {
                this.addSlotToContainer(new Slot(playerInventory, y + x * 9 + 9, 8 + y * 18, 84 + x * 18));
            }
        }

        for (int x = 0; x < 9; ++x) {
            this.addSlotToContainer(new Slot(playerInventory, x, 8 + x * 18, 142));
        }
    }

    public MerchantInventory getMerchantInventory() {
        return brewingInventory;
    }

    @Override
    public void addListener(ContainerListener listener) {
        super.addListener(listener);
    }

    @Override
    public void detectAndSendChanges() {
        super.detectAndSendChanges();
    }

    @Override
    public void onCraftMatrixChanged(Inventory inventory) {
        // The output is recalculated before the base class handles the change.
        brewingInventory.updateOutput();
        super.onCraftMatrixChanged(inventory);
    }

    /**
     * Passes the given index to the inventory as its recipe index.
     */
    public void setBrewTime(int index) {
        brewingInventory.setRecipeIndex(index);
    }

    /**
     * Progress-bar updates are ignored.
     */
    @Override
    public void updateProgressBar(int id, int value) {
    }

    @Override
    public boolean canInteractWith(PlayerEntity2 player) {
        // Usable only while the merchant's current customer is this player.
        return brewingStand.getCustomer() == player;
    }

    @Override
    public ItemStack transferStackInSlot(PlayerEntity2 player, int index) {
        ItemStack result = null;
        Slot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            result = stack.copy();

            // Shift-click routes: the result goes to the player with the hotbar end filled first,
            // main slots 3-29 go to the hotbar 30-38 and back, and inputs go to the player; player
            // items are never moved into the inputs this way.
            if (index == 2) {
                if (!this.mergeItemStack(stack, 3, 39, true)) {
                    return null;
                }

                slot.mergeStackCount(stack, result);
            } else if (index != 0 && index != 1) {
                if (index >= 3 && index < 30) {
                    if (!this.mergeItemStack(stack, 30, 39, false)) {
                        return null;
                    }
                } else if (index >= 30 && index < 39 && !this.mergeItemStack(stack, 3, 30, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 3, 39, false)) {
                return null;
            }

            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }

            if (stack.stackSize == result.stackSize) {
                return null;
            }

            slot.onPickupFromSlot(player, stack);
        }

        return result;
    }

    @Override
    public void onContainerClosed(PlayerEntity2 player) {
        super.onContainerClosed(player);
        // Clearing the customer also makes canInteractWith false for this player.
        brewingStand.setCustomer(null);
        super.onContainerClosed(player);

        // On the server both input stacks go back to the player; the result slot is not given
        // back.
        if (!this.world.isRemote) {
            ItemStack stack = brewingInventory.removeStackFromSlot(0);

            if (stack != null) {
                player.dropItemStack(stack, false);
            }

            stack = brewingInventory.removeStackFromSlot(1);

            if (stack != null) {
                player.dropItemStack(stack, false);
            }
        }
    }
}
