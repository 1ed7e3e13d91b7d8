/*
 * Item grid for the bundle editor whose cells are EditableSlotView objects that carry the source
 * context and the editable flag. setContainer and rebuildSlots both turn every positioned item
 * into a cell: its pixel rectangle is the grid origin plus the cell position times the cell size,
 * and it spans the item's width and height in cells. Mouse input goes through pickItem,
 * tryDropItem and onSlotShiftClick. These report to the drag controller in grid coordinates that
 * add the scroll offset back in.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class BundleEditGrid extends BundleGrid {

    public final boolean editable;
    public final Context2 source;
    public int gridIndex;

    public BundleEditGrid(DragTarget controller, int cellSize, Context2 inventory, boolean isInventory) {
        super(controller, cellSize, inventory);
        this.gridIndex = cellSize;
        this.source = inventory;
        this.editable = isInventory;
    }

    @Override
    public void setContainer(ItemGrid2 container) {
        this.inventory = container;
        // Columns and rows are taken from the new container, so the cell layout and contentHeight
        // follow its dimensions.
        columns = container.getWidth();
        rows = container.getHeight();
        items.clear();

        inventory.getItems().forEach((index, stack) -> {
            int[] pos = inventory.getPositionOf(index);
            // Items with no known position get no cell, so they are neither drawn nor clickable.
            if (pos != null) {
                int w = ItemGridHelper.getItemWidth(stack);
                int h = ItemGridHelper.getItemHeight(stack);
                // Example: with cellWidth 40, an item at column 2 that is 2 cells wide starts at
                // gridX + 80 and is 80 pixels wide.
                EditableSlotView slotView = new EditableSlotView(gridX + pos[0] * cellWidth, gridY + pos[1] * cellHeight, cellWidth * w, cellHeight * h, stack, inventory, source, editable);
                items.add(slotView);
            }
        });

        contentHeight = cellHeight * this.rows;
    }

    @Override
    public void rebuildSlots() {
        items.clear();
        inventory.getItems().forEach((index, stack) -> {
            int[] pos = inventory.getPositionOf(index);
            if (pos != null) {
                int w = ItemGridHelper.getItemWidth(stack);
                int h = ItemGridHelper.getItemHeight(stack);
                EditableSlotView slotView = new EditableSlotView(gridX + pos[0] * cellWidth, gridY + pos[1] * cellHeight, cellWidth * w, cellHeight * h, stack, inventory, source, editable);
                items.add(slotView);
            }
        });
    }

    @Override
    public void pickItem(int mouseX, int mouseY) {
        ItemSlot2 slot = findSlot(mouseX, mouseY);
        if (slot != null && slot.getStack() != null) {
            GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PICK);
            ItemSlot floating = new ItemSlot(slot.x, slot.y, slot.width, slot.height, slot.getStack(), slot.getContainer());
            controller.setDraggedItem(floating);
            // Turns the pointer into a cell index. The scroll offset is added to y so a scrolled
            // grid still maps to the right row: mouseY 150, gridY 100, offset 40 and cellHeight 30
            // give row 3.
            controller.setDragPosition((mouseX - gridX) / this.cellWidth, (mouseY - gridY + displayScrollOffset) / this.cellHeight);
        }
    }

    @Override
    public void tryDropItem(int mouseX, int mouseY, ItemSlot2 slot) {
        if (placeItemAt(mouseX, mouseY, slot)) {
            GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PUT);
            // The cell comes from the drop target's corner, not the mouse. It is floored, then
            // integer-divided by the cell size truncated to int.
            int gridX = (MathHelper.floor(dropTarget.x - this.gridX) / (int) this.cellWidth);
            int gridY = (MathHelper.floor(dropTarget.y - this.gridY + displayScrollOffset) / (int) this.cellHeight);
            controller.onDropped(gridX, gridY, inventory);
            // The drag is cleared and its position reset to -1,-1 only after placeItemAt succeeds;
            // a failed drop leaves the dragged item in place.
            controller.setDraggedItem((ItemSlot) null);
            controller.setDragPosition(-1, -1);
        }
    }

    public ItemSlot2 findSlot(int mx, int my) {
        hitPoint.xPos = mx;
        hitPoint.yPos = my;
        // A point outside clipBox, or any point while clipBox is null, returns null. Otherwise the
        // first slot that contains the point and that the controller accepts wins.
        if (clipBox != null && clipBox.contains(hitPoint)) {
            for (ItemSlot2 slot : items) {
                if (slot.containsPointInclusive(mx, my) && controller.canAccept(inventory, slot)) {
                    return slot;
                }
            }
        }
        return null;
    }

    @Override
    public void onSlotShiftClick(int mouseX, int mouseY, int mouseButton) {
        ItemSlot2 slot = findSlot(mouseX, mouseY);
        if (slot != null) {
            Notifications.playSound(Sounds.INV_ARMOR_PUT_ON);
            ItemStack item = slot.getStack().copy();
            // The copied stack is added to TraderScreen.pendingItems only when the controller's
            // handleKey returns true.
            if (controller.handleKey(0, item)) {
                TraderScreen.pendingItems.add(item);
            }
        }
    }

    @Override
    public void handleMouse(int mouseX, int mouseY, int mouseButton, ItemSlot2 slot) {
        if (mouseButton == 0) {
            // An item is picked only when no slot is passed in. A left press on the scroll bar
            // thumb can still start a scroll drag in either case.
            if (slot == null)
                pickItem(mouseX, mouseY);

            // Start dragging when the press lands on the scroll bar thumb
            if (mouseX > scrollBarX && mouseY > scrollBarY && mouseX < scrollBarX + scrollBarWidth && mouseY < scrollBarY + scrollThumbHeight) {
                dragStartY = mouseY;
                draggingScrollBar = true;
                dragStartScrollOffset = scrollOffset;
            }
        }
    }
}
