/*
 * Builds the screen for chest-like inventories. ChestContainer places one slot for each container
 * slot in rows of nine, then the player's three main rows and hotbar below them. The screen sizes
 * itself from the row count and draws its background from the top and bottom parts of a single
 * texture. Building the container calls the inventory's openInventory, and closing calls
 * closeInventory. Shift-click transfer moves a stack from the container into the player's slots
 * and back.
 */
package unnamed;

/**
 * The screen of a chest-like container: its slots in rows of nine above the player's inventory.
 */
public class ChestGui extends ContainerScreen {

    public static ResourceLocation chestTextures = new ResourceLocation("textures/gui/container/generic_54.png");

    /** A container's slots in rows of up to nine, followed by the player's 27 main and 9 hotbar slots. */
    public static class ChestContainer extends Container {
        public final Inventory inventory;
        public final int rows;

        public ChestContainer(Inventory playerInventory, Inventory inventory, int top) {
            this.inventory = inventory;
            // Rounds up: 27 slots give 3 rows, 10 give 2, 5 give 1.
            this.rows = (inventory.getSizeInventory() + 8) / 9;
            inventory.openInventory();
            int columns = Math.min(9, inventory.getSizeInventory());
            // Fewer than nine slots are centred in their row.
            int left = 8 + (9 - columns) * 9;
            for (int i = 0; i < inventory.getSizeInventory(); ++i) {
                // Slots are 18 pixels apart; slot 10 sits in column 1 of row 1.
                this.addSlotToContainer(new Slot(inventory, i, left + (i % 9) * 18, top + (i / 9) * 18));
            }
            // The player's part starts 14 pixels below the last container row; with 3 rows and top
            // 18 that is 18 + 54 + 14 = 86.
            int playerTop = top + this.rows * 18 + 14;
            for (int y = 0; y < 3; ++y) {
                for (int x = 0; x < 9; ++x) {
                    // Player inventory indices 9 to 35 fill the three main rows, and indices 0 to
                    // 8 go to the hotbar below them.
                    this.addSlotToContainer(new Slot(playerInventory, x + y * 9 + 9, 8 + x * 18, playerTop + y * 18));
                }
            }
            for (int x = 0; x < 9; ++x) {
                // The hotbar is 58 pixels below the first main row, 4 pixels past the end of the
                // third row at 54.
                this.addSlotToContainer(new Slot(playerInventory, x, 8 + x * 18, playerTop + 58));
            }
        }

        @Override
        public boolean canInteractWith(PlayerEntity2 player) {
            return this.inventory.isUsableByPlayer(player);
        }

        /** Moves a stack between the container and the player's slots. */
        @Override
        public ItemStack transferStackInSlot(PlayerEntity2 player, int index) {
            Slot slot = this.inventorySlots.get(index);
            if (slot == null || !slot.hasStack()) {
                return null;
            }
            ItemStack stack = slot.getStack();
            // The copy is taken before merging, so the caller gets what the slot held before the
            // move.
            ItemStack result = stack.copy();
            int size = this.inventory.getSizeInventory();
            // Container slots were added first, so an index below size is a chest slot and merges
            // into the player's slots; any other index merges into the chest range.
            if (index < size) {
                if (!this.mergeItemStack(stack, size, this.inventorySlots.size(), true)) {
                    // If nothing could be merged, null is returned and the slot is left as it was.
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 0, size, false)) {
                return null;
            }
            // A fully moved stack empties the slot, and a partly moved one keeps the rest, with
            // the slot marked as changed.
            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }
            return result;
        }

        @Override
        public void onContainerClosed(PlayerEntity2 player) {
            super.onContainerClosed(player);
            this.inventory.closeInventory();
        }
    }

    public Inventory playerInventory;
    public Inventory inventory;
    public int rows;

    public ChestGui(Inventory playerInventory, Inventory inventory) {
        super(new ChestContainer(playerInventory, inventory, 18));
        this.playerInventory = playerInventory;
        this.inventory = inventory;
        // rows is taken from the container so that the screen size and the slot layout agree.
        this.rows = ((ChestContainer) this.container).rows;
        this.allowUserInput = false;
        // Example: 3 rows give 114 + 54 = 168 pixels, and 6 rows give 222.
        this.guiHeight = 114 + this.rows * 18;
    }

    @Override
    public void drawForeground(int mouseX, int mouseY) {
        fontRenderer.drawString(inventory.hasCustomName() ? inventory.getName() : Translations.translate(inventory.getName()), 8F, 6F, 0x404040);
        // With 3 rows, guiHeight - 96 + 2 = 74 puts the player's title just above its slots.
        fontRenderer.drawString(playerInventory.hasCustomName() ? playerInventory.getName() : Translations.translate(playerInventory.getName()), 8F, guiHeight - 96 + 2, 0x404040);
    }

    @Override
    public void drawBackground(float z, int mouseX, int mouseY) {
        GL.glColor4f(1F, 1F, 1F, 1F);
        TextureManager.bindUnit0(chestTextures);
        int sx = (width - guiWidth) / 2;
        int sy = (height - guiHeight) / 2;
        // The top edge and the container rows, then the player's part from the bottom of the texture.
        drawTexturedRect(sx, sy, 0.0F, 0.0F, guiWidth, rows * 18 + 17);
        // The player part is drawn 96 pixels tall from v = 126 of the texture. With 3 rows the
        // part above it covers 3 * 18 + 17 = 71 pixels.
        drawTexturedRect(sx, sy + rows * 18 + 17, 0.0F, 126.0F, guiWidth, 96F);
    }
}
