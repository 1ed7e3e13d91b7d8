/*
 * Contract a screen fulfils for item dragging: it holds the dragged slot and drag position,
 * answers placement checks and handles drops, while world drops and key handling default to
 * no-ops.
 */
package unnamed;

public interface DragTarget {
    ItemSlot2 getDraggedItem();

    void setDraggedItem(ItemSlot2 slot);

    void setDragPosition(float x, float y);

    float getDragX();

    float getDragY();

    boolean canAccept(ItemGrid2 grid, ItemSlot2 slot);

    boolean canReplace(ItemGrid2 grid, ItemSlot2 slot);

    boolean isFirstSlot(ItemGrid2 grid);

    void onDropped(int slotIndex, int rotations, ItemGrid2 targetGrid);

    default void sendDropToWorld(float x, float y, ItemGrid2 fromGrid, ItemSlot2 slot) {
    }

    default boolean handleKey(int key, ItemStack stack) {
        return false;
    }
}
