package unnamed;

/**
 * A furnace's container: what is cooked (slot 0), the fuel (1), the result (2), then the player's
 * main slots and hotbar. The server's progress bars 0, 1 and 2 carry the cook time, the burn time
 * left and the current fuel's full burn time.
 */
public class FurnaceContainer extends Container {
    public final FurnaceBlockEntity furnace;

    public FurnaceContainer(InventoryPlayer playerInventory, FurnaceBlockEntity furnace) {
        this.furnace = furnace;
        this.addSlotToContainer(new Slot(furnace, 0, 56, 17));
        this.addSlotToContainer(new Slot(furnace, 1, 56, 53));
        // Container slots 0 to 2 are the furnace's, in the same order as its slots.
        this.addSlotToContainer(new SlotFurnaceOutput(playerInventory.player, furnace, 2, 116, 35));

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Container slots 3 to 29 are player slots 9 to 35, each one 18 pixels from the
                // next.
                this.addSlotToContainer(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        for (int col = 0; col < 9; ++col) {
            // Container slots 30 to 38 are hotbar slots 0 to 8.
            this.addSlotToContainer(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public void updateProgressBar(int id, int value) {
        // Ids other than 0, 1 and 2 are ignored.
        if (id == 0) {
            this.furnace.cookTime = value;
        } else if (id == 1) {
            this.furnace.burnTime = value;
        } else if (id == 2) {
            this.furnace.currentItemBurnTime = value;
        }
    }

    @Override
    public boolean canInteractWith(PlayerEntity2 player) {
        return this.furnace.isUsableByPlayer(player);
    }
}
