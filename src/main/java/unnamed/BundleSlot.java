/*
 * Square slot that shows one bundle entry. drawSlot frames it in lime for personal-storage
 * entries, or in the item's rarity colour otherwise, and in dark red while it is selected. It then
 * draws the item icon and a hover highlight. renderCount adds the stack size and a corner icon.
 * The owner toggles selected, and locked suppresses hover feedback while it is set.
 */
package unnamed;

import unnamed.GuiUtil.TextAlign;

public class BundleSlot extends ItemSlot {

    private boolean selected = false;
    private final BundleEntry entry;
    private boolean hovered;
    private boolean locked;

    /**
     * The slot starts at 0,0, so the owner must place it before drawing. It shows the entry's
     * product as it was at construction.
     */
    public BundleSlot(float slotSize, BundleEntry product, ItemGrid2 container) {
        super(0, 0, slotSize, slotSize, product.getProduct(), container);
        entry = product;
    }

    @Override
    public void drawSlot(int mouseX, int mouseY, boolean hover) {
        // A slot with no stack draws nothing.
        if (stack != null) {
            int color = entry.getType() == TradeSource.PERSONAL_STORAGE ? ColorPalette.LIME : ColorPalette.rarityColor(stack.getItem());
            int faint = entry.getType() == TradeSource.PERSONAL_STORAGE ? ColorPalette.LIME_FAINT : ColorPalette.rarityFaintColor(stack.getItem());
            // Selection overrides both source colours, so the frame and the fill of a selected
            // slot turn dark red.
            if (selected) {
                color = ColorPalette.DARK_RED;
                faint = ColorPalette.DARK_RED_FAINT_2;
            }
            VectorDraw.fillAndStrokeRectWithCorners(x, y, width, height, ColorPalette.BLACK_SOFT, faint, color, ScreenScale.toScreenSize(10), 1f);
            VectorDraw.fillRect(x, y, width, height, color, 0.1f);
            drawItemIcon();
            // While locked, hover state is not updated and no highlight is drawn, so no hover
            // sound plays either.
            if (!locked) {
                updateHover(mouseX, mouseY);
                if (this.isHovered(mouseX, mouseY)) {
                    VectorDraw.fillRect(x + 2, y + 2, width - 4, height - 4, color, 0.1f);
                }
            }
        }
    }

    public void renderCount() {
        // Reads stack.stackSize directly, so call it only for slots that hold a stack.
        int color = selected ? ColorPalette.DARK_RED : ColorPalette.WHITE_OPAQUE;
        VectorDraw.drawTextLineShadowed("Bender", "x" + stack.stackSize, x + width - ScreenScale.toScreenSize(4), y + height - ScreenScale.toScreenSize(12), 16, color, ColorPalette.BLACK, 2f, TextAlign.RIGHT);
        renderIcon();
    }

    private void renderIcon() {
        // A selected slot shows the cross icon whatever its source. Otherwise the icon tells
        // personal-storage entries apart from all others.
        if (selected) {
            VectorDraw.drawImageAt(game.getTextureCache().loadTexture(
                    "./resources/assets/metro/textures/gui/icons/crossSmall.png"), x + ScreenScale.toScreenSize(4), y + ScreenScale.toScreenSize(4), ScreenScale.toScreenSize(16), ScreenScale.toScreenSize(16));
        } else if (entry.getType() == TradeSource.PERSONAL_STORAGE) {
            VectorDraw.drawImageAt(game.getTextureCache().loadTexture(
                    "./resources/assets/metro/textures/gui/icons/storageSmall.png"), x + ScreenScale.toScreenSize(4), y + ScreenScale.toScreenSize(4), ScreenScale.toScreenSize(16), ScreenScale.toScreenSize(16));
        } else
            VectorDraw.drawImageAt(game.getTextureCache().loadTexture(
                    "./resources/assets/metro/textures/gui/icons/shopSmall.png"), x + ScreenScale.toScreenSize(4), y + ScreenScale.toScreenSize(4), ScreenScale.toScreenSize(16), ScreenScale.toScreenSize(16));
    }

    public void updateHover(int mouseX, int mouseY) {
        boolean isHovered = this.isHovered(mouseX, mouseY);
        // The hover sound plays only when the pointer moves onto the slot, not on every frame it
        // stays there.
        if (isHovered && !hovered) Notifications.play(SoundEvent.BUTTON_HOVER);
        this.hovered = isHovered;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BundleEntry getEntry() {
        return entry;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
