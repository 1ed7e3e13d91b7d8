/*
 * Grid view that turns each stack of an inventory container into a clickable slot button, placed
 * and sized by its cell and item footprint, and handles drops and shift clicks for it.
 * setContainer builds the slot list from scratch, while rebuildSlots patches the existing list in
 * place using the static TraderScreen.pendingItems list and sellMode flag. The moves themselves
 * are handed to the DragTarget controller, which rebuilds the grids and totals.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Iterator;

public class ItemGrid extends InventoryGrid {
    /**
     * Trade-side container; onSlotShiftClick copies a stack across only when this container
     * reports room for it.
     */
    public final Context2 inventory2;
    public int gridIndex;

    public ItemGrid(DragTarget controller, int index, Context2 container) {
        super(controller);
        this.gridIndex = index;
        this.inventory2 = container;
    }

    /**
     * Replaces the shown container and rebuilds the slot list. A stack at cell (x, y) with a
     * footprint of w by h cells gets a button at gridX + x * cellWidth, gridY + y * cellHeight,
     * sized cellWidth * w by cellHeight * h. For example, cell (2, 1) with 40-pixel cells and a 2
     * by 1 item gives offset (80, 40) and size 80 by 40. Positions for which getPositionOf returns
     * null get no button.
     */
    public void setContainer(ItemGrid2 grid) {
        inventory = grid;
        columns = grid.getWidth();
        rows = grid.getHeight();
        items.clear();
        grid.getItems().forEach((pos, stack) -> {
            int[] arr = grid.getPositionOf(pos);
            if (arr != null) {
                int x = arr[0];
                int y = arr[1];
                int xx = ItemGridHelper.getItemWidth(stack);
                int yy = ItemGridHelper.getItemHeight(stack);
                ItemSlotButton button = new ItemSlotButton(gridX + x * cellWidth, gridY + y * cellHeight,
                        cellWidth * xx, cellHeight * yy, stack, grid);
                items.add(button);
            }
        });
        // Covers all rows, not just the visible ones: 24 rows of 40 pixels give 960.
        contentHeight = cellHeight * rows;
    }

    /**
     * Keeps the existing slot list, unlike setContainer. A stack whose cell already has a slot
     * only updates that slot's count, and only cells without a slot get a new button.
     */
    public void rebuildSlots() {
        // The matching below consumes entries from this copy, so the shared static list is left
        // untouched.
        ArrayList<ItemStack> pendingItems = new ArrayList<>(TraderScreen.pendingItems);
        inventory.getItems().forEach((pos, stack) -> {
            int[] arr = inventory.getPositionOf(pos);
            if (arr != null) {
                int x = arr[0];
                int y = arr[1];
                ItemSlot2 slot = findItemByPosition(gridX + x * cellWidth, gridY + y * cellHeight);
                if (!TraderScreen.sellMode) {
                    // Stacks already moved over from the trader grid get no new slot here.
                    Iterator<ItemStack> iterator = pendingItems.iterator();
                    boolean found = false;
                    while (iterator.hasNext()) {
                        ItemStack iter = iterator.next();
                        if (stack.isSimilar(iter)) {
                            // Each pending entry cancels at most one similar stack. With one
                            // pending entry and two similar stacks in the grid, the first stack
                            // visited is skipped and the second still gets a slot or a count
                            // update.
                            iterator.remove();
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        int w = ItemGridHelper.getItemWidth(stack);
                        int h = ItemGridHelper.getItemHeight(stack);
                        ItemSlotButton btn = new ItemSlotButton(gridX + x * cellWidth, gridY + y * cellHeight,
                                cellWidth * w, cellHeight * h, stack, inventory);
                        if (slot == null) {
                            items.add(btn);
                        } else {
                            slot.getStack().stackSize = stack.stackSize;
                        }
                    }
                } else {
                    int w = ItemGridHelper.getItemWidth(stack);
                    int h = ItemGridHelper.getItemHeight(stack);
                    ItemSlotButton btn = new ItemSlotButton(gridX + x * cellWidth, gridY + y * cellHeight,
                            cellWidth * w, cellHeight * h, stack, inventory);
                    if (slot == null) {
                        items.add(btn);
                    } else {
                        slot.getStack().stackSize = stack.stackSize;
                    }
                }
            }
        });
    }

    @Override
    public void tryDropItem(int mouseX, int mouseY, ItemSlot2 slot) {
        // Runs only when the pointer is inside the clip area and no drop target was found (x of
        // -1); the move is then sent to the server as cell coordinates. The floored pixel offset
        // is divided by the truncated cell width, so an offset of 200 with 92.26-wide cells gives
        // 200 / 92 = 2. The scroll offset is added to y so that rows scrolled above the view still
        // count.
        if (clipBox.contains(Vec3.create(mouseX, mouseY, 0.0D)) && dropTarget.x == -1.0F) {
            // True when this grid shows the player data inventory.
            boolean fromTrader = MetrocraftMod.instance.getPlayerData().getInventory() == inventory;
            int xx = MathHelper.floor(previewX - gridX) / (int) cellWidth;
            int yy = MathHelper.floor(previewY - gridY + displayScrollOffset) / (int) cellHeight;
            MetrocraftMod.instance.getNetworkHub().send(new MoveItemAction((int) grabCellX, (int) grabCellY, xx, yy, fromTrader));
            controller.setDraggedItem(null);
        }
        if (placeItemAt(mouseX, mouseY, slot)) {
            GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PUT);
            int gridX = MathHelper.floor(dropTarget.x - this.gridX) / (int) cellWidth;
            int gridY = MathHelper.floor(dropTarget.y - this.gridY + displayScrollOffset) / (int) cellHeight;
            // onDropped reads the dragged item from the controller, so the drag is cleared only
            // after it returns.
            controller.onDropped(gridX, gridY, inventory);
            slot.setContainer(inventory);
            controller.setDraggedItem(null);
            // The drag position holds the grab cell, so it is reset to -1 once the item lands.
            controller.setDragPosition(-1.0f, -1.0f);
        }
    }

    /**
     * Left empty, so this grid opens no context menu.
     */
    @Override
    public void openContextMenu(int mouseX, int mouseY) {
    }

    /**
     * Quick transfer from this grid into the controller's grid 1, active only while sellMode is
     * false. The stack is copied and the trade container is asked how much of it fits. With no
     * room, the method returns before the second lookup with the flag set to true.
     */
    public void onSlotShiftClick(int x, int y, int buttonIndex) {
        if (TraderScreen.sellMode) {
            return;
        }
        ItemSlot2 slot = findItemAt(x, y, false);
        if (slot != null) {
            GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PUT);
            ItemStack stack = slot.getStack().copy();
            if (inventory2.countFit(stack, false) <= 0) {
                return;
            }
            findItemAt(x, y, true);
            // handleKey mode 1 targets the grid at index 1, and the copy joins pendingItems only
            // if it was placed.
            if (controller.handleKey(1, stack)) {
                TraderScreen.pendingItems.add(stack);
            }
        }
    }
}
