/*
 * The player's own inventory screen: a 2x2 crafting grid with a result slot, four armor slots, the
 * main inventory and the hotbar. Any change looks up a matching recipe for the grid and puts it in
 * the result slot. Closing drops the grid contents and clears the result. Container indices are 0
 * result, 1-4 grid, 5-8 armor, 9-35 main and 36-44 hotbar, which transferStackInSlot relies on.
 */
package unnamed;

public class PlayerContainer extends Container {

    public InventoryCrafting craftMatrix;
    public Inventory craftResult;

    public boolean isLocal;

    public PlayerEntity2 player;

    public PlayerContainer(InventoryPlayer playerInventory, boolean isLocal, PlayerEntity2 player) {
        this.craftMatrix = new InventoryCrafting(this, 2, 2);
        this.craftResult = new ResultInventory();
        this.isLocal = isLocal;
        this.player = player;

        // Result slot built over the grid and the result inventory.
        this.addSlotToContainer(new SlotCraftingResult(playerInventory.player, this.craftMatrix, this.craftResult, 0, 144, 36));

        int y;
        int x;

        for (y = 0; y < 2; ++y) {
            for (x = 0; x < 2; ++x) {
                this.addSlotToContainer(new Slot(this.craftMatrix, x + y * 2, 88 + x * 18, 26 + y * 18));
            }
        }

        for (y = 0; y < 4; ++y) {
            final int slotIndex = y;
            // Armor slots count down from the last player inventory index, so container slot 5
            // (slotIndex 0) maps to the highest index; each holds one item and asks the item
            // whether it fits slotIndex.
            this.addSlotToContainer(new Slot(playerInventory, playerInventory.getSizeInventory() - 1 - y, 8, 8 + y * 18) {
                @Override
                public int getSlotStackLimit() {
                    return 1;
                }

                @Override
                public boolean isItemValid(ItemStack stack) {
                    if (stack == null) return false;
                    else return stack.getItem().isValidArmor(stack, slotIndex, PlayerContainer.this.player);
                }

                @Override
                public IIcon getBackgroundTexture() {
                    return ItemCloth.getEmptySlotIcon(slotIndex);
                }
            });
        }

        for (y = 0; y < 3; ++y) {
            for (x = 0; x < 9; ++x) {
                // Main rows: player indices 9-35 become container slots 9-35.
                this.addSlotToContainer(new Slot(playerInventory, x + (y + 1) * 9, 8 + x * 18, 84 + y * 18));
            }
        }

        for (y = 0; y < 9; ++y) {
            this.addSlotToContainer(new Slot(playerInventory, y, 8 + y * 18, 142));
        }

        // Fills the result for whatever the grid holds at the start.
        this.onCraftMatrixChanged(this.craftMatrix);
    }

    @Override
    public void onCraftMatrixChanged(Inventory inventory) {
        // Always recomputes from craftMatrix, whichever inventory reported the change.
        this.craftResult.setInventorySlotContents(0, CraftingManager.getInstance().findMatchingRecipe(this.craftMatrix, this.player.worldObj));
    }

    @Override
    public void onContainerClosed(PlayerEntity2 player) {
        super.onContainerClosed(player);

        // Grid items go back to the player, and the result is cleared because it is built from
        // them.
        for (int i = 0; i < 4; ++i) {
            ItemStack stack = this.craftMatrix.removeStackFromSlot(i);

            if (stack != null) {
                player.dropItemStack(stack, false);
            }
        }

        this.craftResult.setInventorySlotContents(0, null);
    }

    @Override
    public boolean canInteractWith(PlayerEntity2 player) {
        // The player's own inventory is always reachable.
        return true;
    }

    @Override
    public ItemStack transferStackInSlot(PlayerEntity2 player, int index) {
        ItemStack newStack = null;
        Slot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            newStack = stack.copy();

            // The result goes to player slots, hotbar end first.
            if (index == 0) {
                if (!this.mergeItemStack(stack, 9, 45, true)) {
                    return null;
                }

                slot.mergeStackCount(stack, newStack);
            } else if (index >= 1 && index < 5) {
                if (!this.mergeItemStack(stack, 9, 45, false)) {
                    return null;
                }
            } else if (index >= 5 && index < 9) {
                if (!this.mergeItemStack(stack, 9, 45, false)) {
                    return null;
                }
            } else if (newStack.getItem() instanceof ItemCloth && !(this.inventorySlots.get(5 + ((ItemCloth) newStack.getItem()).armorType)).hasStack()) {
                int armorSlot = 5 + ((ItemCloth) newStack.getItem()).armorType;
                if (!this.mergeItemStack(stack, armorSlot, armorSlot + 1, false)) {
                    return null;
                }
            } else if (index >= 9 && index < 36) {
                if (!this.mergeItemStack(stack, 36, 45, false)) {
                    return null;
                }
            } else if (index >= 36 && index < 45) {
                if (!this.mergeItemStack(stack, 9, 36, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 9, 45, false)) {
                return null;
            }

            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }

            if (stack.stackSize == newStack.stackSize) {
                return null;
            }

            slot.onPickupFromSlot(player, stack);
        }

        return newStack;
    }

    @Override
    public boolean canMergeSlot(ItemStack stack, Slot slot) {
        // Keeps the result slot out of merging with a held stack.
        return slot.inventory != this.craftResult && super.canMergeSlot(stack, slot);
    }
}
