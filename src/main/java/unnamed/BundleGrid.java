/*
 * Item grid whose cells are plain ItemSlot2 objects, sized from each item's width and height in
 * cells. A click pick and a shift-click do the same thing: they add the clicked stack to the
 * inventory of the TraderGui buy-tab panel, then refresh its save buttons and item counts. Neither
 * sets a dragged item on the controller, so nothing is dragged out of this grid.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class BundleGrid extends ItemGrid {

    public BundleGrid(DragTarget controller, int cellSize, Context2 inventory) {
        super(controller, cellSize, inventory);
    }

    @Override
    public void onSlotShiftClick(int mouseX, int mouseY, int mouseButton) {
        ItemSlot2 slot = findItemAt(mouseX, mouseY, true);
        // The next lines cast the controller to TraderGui, so this grid needs a TraderGui
        // controller; any other DragTarget throws ClassCastException here.
        if (slot != null) {
            GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PUT);
            ((TraderGui) controller).getPanels().get(TraderGui.getBuyTab()).getInventory().add(slot.getStack());
            ((TraderGui) controller).updateSaveButtons();
            ((TraderGui) controller).refreshItemCounts();
        }
    }

    @Override
    public void pickItem(int mouseX, int mouseY) {
        ItemSlot2 slot = findItemAt(mouseX, mouseY, true);
        if (slot != null && slot.getStack() != null) {
            GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_ITEM_PICK);
            ((TraderGui) controller).getPanels().get(TraderGui.getBuyTab()).getInventory().add(slot.getStack());
            ((TraderGui) controller).updateSaveButtons();
            ((TraderGui) controller).refreshItemCounts();
        }
    }

    @Override
    public void rebuildSlots() {
        items.clear();
        inventory.getItems().forEach((index, stack) -> {
            int[] pos = inventory.getPositionOf(index);
            if (pos != null) {
                int w = ItemGridHelper.getItemWidth(stack);
                int h = ItemGridHelper.getItemHeight(stack);
                ItemSlot2 slotView = new ItemSlot2(gridX + pos[0] * cellWidth, gridY + pos[1] * cellHeight, cellWidth * w, cellHeight * h, stack, inventory);
                items.add(slotView);
            }
        });
    }
}
