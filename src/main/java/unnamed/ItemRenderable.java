/*
 * Declares what a per-item renderer answers: handleRenderType says whether it draws the stack for
 * a display type, shouldUseRenderHelper says whether a standard transform applies, and renderItem
 * does the drawing; handleItemEvent does nothing unless overridden.
 */
package unnamed;

/**
 * A custom renderer for an item, registered per item in StencilRegistry.
 */
public interface ItemRenderable {

    enum DisplayType {
        ENTITY,
        EQUIPPED,
        EQUIPPED_FIRST_PERSON,
        INVENTORY,
        FIRST_PERSON_MAP
    }

    enum RenderHelper {
        ENTITY_ROTATION,
        ENTITY_BOBBING,
        EQUIPPED_BLOCK,
        BLOCK_3D,
        INVENTORY_BLOCK
    }

    boolean handleRenderType(ItemStack item, DisplayType type);

    boolean shouldUseRenderHelper(DisplayType type, ItemStack item, RenderHelper helper);

    void renderItem(DisplayType type, ItemStack item, Object... data);

    default void handleItemEvent(DisplayType type, ItemStack item, Object... data) {
    }
}
