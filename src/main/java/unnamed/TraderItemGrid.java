/*
 * Variant of ItemGrid for the trader's goods; its slots are CurrencySlot widgets that also carry
 * the trade container and the edit flag. It reverses the parent's sellMode gating. Picking up and
 * shift clicks work only while TraderScreen.sellMode is true, and dropping a dragged item in works
 * only while the flag is false and the trade container has room. Slot hits pass through the
 * controller's canAccept before a drag or transfer starts.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class TraderItemGrid extends ItemGrid {
    /**
     * Fixed at construction, because TraderScreen passes the sellMode value of that moment and
     * later mode switches do not update it.
     */
    public final boolean allowEdit;
    /**
     * The same object the parent receives as inventory2; each CurrencySlot gets it alongside its
     * own grid.
     */
    public final Context2 tradeInventory;
    public int gridIndex;

    public TraderItemGrid(DragTarget controller, int index, Context2 tradeInventory, boolean allowEdit) {
        super(controller, index, tradeInventory);
        this.gridIndex = index;
        this.tradeInventory = tradeInventory;
        this.allowEdit = allowEdit;
    }

    /**
     * Uses the parent's layout rules, but each stack becomes a CurrencySlot so the slot also knows
     * the trade container and allowEdit.
     */
    @Override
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
                int w = ItemGridHelper.getItemWidth(stack);
                int h = ItemGridHelper.getItemHeight(stack);
                CurrencySlot slot = new CurrencySlot(gridX + x * cellWidth, gridY + y * cellHeight, cellWidth * w,
                        cellHeight * h, stack, grid, tradeInventory, allowEdit);
                items.add(slot);
            }
        });
        contentHeight = cellHeight * rows;
    }

    @Override
    public void rebuildSlots() {
        // The slot list is emptied first, so this rebuild creates new CurrencySlot objects instead
        // of patching counts as the parent does, and it ignores pendingItems.
        items.clear();
        inventory.getItems().forEach((pos, stack) -> {
            int[] arr = inventory.getPositionOf(pos);
            if (arr != null) {
                int x = arr[0];
                int y = arr[1];
                ItemSlot2 slot = findItemByPosition(gridX + x * cellWidth, gridY + y * cellHeight);
                int w = ItemGridHelper.getItemWidth(stack);
                int h = ItemGridHelper.getItemHeight(stack);
                CurrencySlot btn = new CurrencySlot(gridX + x * cellWidth, gridY + y * cellHeight, cellWidth * w,
                        cellHeight * h, stack, inventory, tradeInventory, allowEdit);
                if (slot == null) {
                    items.add(btn);
                } else {
                    slot.getStack().stackSize = stack.stackSize;
                }
            }
        });
    }

    /**
     * Starts a drag with a new ItemSlot2 that copies the hit slot's bounds, stack and container.
     * The drag position is stored in cell units, not pixels. A pointer 200 pixels right of gridX
     * with 92.26-wide cells gives 2.17, which TraderScreen.onDropped truncates to source column 2.
     */
    @Override
    public void pickItem(int mouseX, int mouseY) {
        ItemSlot2 slot = findAcceptedSlotAt(mouseX, mouseY);
        if (slot == null || slot.getStack() == null) {
            return;
        }
        GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PICK);
        ItemSlot2 item = new ItemSlot2(slot.x, slot.y, slot.width, slot.height, slot.getStack(), slot.getContainer());
        controller.setDraggedItem(item);
        controller.setDragPosition((mouseX - gridX) / cellWidth, (mouseY - gridY + displayScrollOffset) / cellHeight);
    }

    @Override
    public void tryDropItem(int mouseX, int mouseY, ItemSlot2 slot) {
        // Sends no move packet and leaves the slot's container unchanged, unlike the parent; the
        // controller's onDropped performs the move.
        if (placeItemAt(mouseX, mouseY, slot)) {
            GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PUT);
            int gridX = MathHelper.floor(dropTarget.x - this.gridX) / (int) cellWidth;
            int gridY = MathHelper.floor(dropTarget.y - this.gridY + displayScrollOffset) / (int) cellHeight;
            controller.onDropped(gridX, gridY, inventory);
            controller.setDraggedItem(null);
            controller.setDragPosition(-1.0f, -1.0f);
        }
    }

    /**
     * Returns the first slot in list order that contains the point (edges included) and that the
     * controller accepts. Returns null when the clip box is null or the point lies outside it.
     * With TraderScreen as controller, canAccept always returns true but may lock the trade as a
     * side effect.
     */
    public ItemSlot2 findAcceptedSlotAt(int mouseX, int mouseY) {
        hitPoint.xPos = mouseX;
        hitPoint.yPos = mouseY;
        if (clipBox != null && clipBox.contains(hitPoint)) {
            for (ItemSlot2 slot : items) {
                if (slot.containsPointInclusive(mouseX, mouseY) && controller.canAccept(inventory, slot)) {
                    return slot;
                }
            }
        }
        return null;
    }

    /**
     * Mirror of the parent: only while sellMode is true, it copies the clicked stack into grid 0
     * through handleKey mode 0 and records it as pending on success.
     */
    @Override
    public void onSlotShiftClick(int x, int y, int buttonIndex) {
        if (!TraderScreen.sellMode) {
            return;
        }
        ItemSlot2 slot = findAcceptedSlotAt(x, y);
        if (slot != null) {
            Notifications.play(SoundEvent.INVENTORY_ITEM_PUT);
            ItemStack stack = slot.getStack().copy();
            if (controller.handleKey(0, stack)) {
                TraderScreen.pendingItems.add(stack);
            }
        }
    }

    @Override
    public void handleMouse(int mouseX, int mouseY, int buttonIndex, ItemSlot2 dragged) {
        // Only the primary button acts; any other button also skips the scroll bar check below.
        if (buttonIndex != 0) {
            return;
        }
        if (dragged == null) {
            if (TraderScreen.sellMode) {
                pickItem(mouseX, mouseY);
            }
        } else {
            if (!TraderScreen.sellMode && tradeInventory.countFit(dragged.getStack(), false) > 0) {
                tryDropItem(mouseX, mouseY, dragged);
            }
        }
        // A press strictly inside the scroll thumb records the start Y and the current offset, so
        // later drags scroll relative to them. TraderScreen ends this through endScrollDrag on
        // release.
        if (mouseX > scrollBarX && mouseY > scrollBarY && mouseX < scrollBarX + scrollBarWidth
                && mouseY < scrollBarY + scrollThumbHeight) {
            dragStartY = mouseY;
            draggingScrollBar = true;
            dragStartScrollOffset = scrollOffset;
        }
    }
}
