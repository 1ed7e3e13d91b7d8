/*
 * Draws a trader item slot: items already in the trader's pending set get a lime fill and an
 * orange tint, other items a dark fill tinted by rarity.
 */
package unnamed;

public class ItemSlotButton extends ItemSlot2 {

    public ItemSlotButton(float x, float y, float w, float h, ItemStack stack, ItemGrid2 inventory) {
        super(x, y, w, h, stack, inventory);
    }

    @Override
    public void drawSlot(int i, int j, boolean flag) {
        if (stack != null) {
            VectorDraw.fillRectOpaque(x, y, width, height,
                    TraderScreen.pendingItems.contains(stack) ? ColorPalette.LIME_FAINT : ColorPalette.BLACK_SOFT);
            int color = TraderScreen.pendingItems.contains(stack) ? 0xf18945 : ColorPalette.rarityRawColor(stack.getItem());
            // The tint is 10% opaque, raised to 15% when flag allows hover highlighting and the
            // cursor at (i, j) is over the slot; the border is drawn even for an empty slot.
            float alpha = 0.1f;
            if (flag && isHovered(i, j)) {
                alpha = 0.15f;
            }
            VectorDraw.fillRect(x, y, width, height, color, alpha);
            drawItemIcon();
        }

        VectorDraw.strokeRectInset(x, y, width, height, 1, ColorPalette.BLACK);
    }
}
