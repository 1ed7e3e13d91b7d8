package unnamed;

/**
 * Slot for one bundle entry. Storage entries are drawn in lime, and deselected ones in dark red
 * with a cross icon.
 */
public class BundleSlot extends ItemSlot {

    private boolean selected = false;
    private final BundleEntry entry;
    private boolean hovered;
    private boolean locked;

    public BundleSlot(float slotSize, BundleEntry product, Container2 container) {
        super(0, 0, slotSize, slotSize, product.getProduct(), container);
        entry = product;
    }

    @Override
    public void drawSlot(int mouseX, int mouseY, boolean hover) {
        if (stack != null) {
            int color = entry.getType() == TradeSource.PERSONAL_STORAGE ? Colors.LIME : Colors.rarityColor(stack.getItem());
            int faint = entry.getType() == TradeSource.PERSONAL_STORAGE ? Colors.LIME_FAINT : Colors.rarityFaintColor(stack.getItem());
            // Being selected (marked for removal) overrides the rarity or storage colours.
            if (selected) {
                color = Colors.DARK_RED;
                faint = Colors.DARK_RED_FAINT_2;
            }
            DrawUtil.fillAndStrokeRoundRect(x, y, width, height, Colors.BLACK_SOFT, faint, color, GuiScale.toScreenSize(10), 1f);
            DrawUtil.fillRect(x, y, width, height, color, 0.1f);
            drawItemIcon();
            // A locked slot shows no hover highlight and plays no hover sound.
            if (!locked) {
                updateHover(mouseX, mouseY);
                if (this.isHovered(mouseX, mouseY)) {
                    DrawUtil.fillRect(x + 2, y + 2, width - 4, height - 4, color, 0.1f);
                }
            }
        }
    }

    public void renderCount() {
        int color = selected ? Colors.DARK_RED : Colors.WHITE_OPAQUE;
        DrawUtil.drawTextLineShadowed("Bender", "x" + stack.count, x + width - GuiScale.toScreenSize(4), y + height - GuiScale.toScreenSize(12), 16, color, Colors.BLACK, 2f, TextAlign.RIGHT);
        renderIcon();
    }

    private void renderIcon() {
        if (selected) {
            DrawUtil.drawImageAt(game.getTextureManager().getTexture(
                    "./resources/assets/metro/textures/gui/icons/crossSmall.png"), x + GuiScale.toScreenSize(4), y + GuiScale.toScreenSize(4), GuiScale.toScreenSize(16), GuiScale.toScreenSize(16));
        } else if (entry.getType() == TradeSource.PERSONAL_STORAGE) {
            DrawUtil.drawImageAt(game.getTextureManager().getTexture(
                    "./resources/assets/metro/textures/gui/icons/storageSmall.png"), x + GuiScale.toScreenSize(4), y + GuiScale.toScreenSize(4), GuiScale.toScreenSize(16), GuiScale.toScreenSize(16));
        } else
            DrawUtil.drawImageAt(game.getTextureManager().getTexture(
                    "./resources/assets/metro/textures/gui/icons/shopSmall.png"), x + GuiScale.toScreenSize(4), y + GuiScale.toScreenSize(4), GuiScale.toScreenSize(16), GuiScale.toScreenSize(16));
    }

    public void updateHover(int mouseX, int mouseY) {
        boolean isHovered = this.isHovered(mouseX, mouseY);
        // The sound plays only on the frame the cursor enters, not while it stays over the slot.
        if (isHovered && !hovered) ScopeSoundPlayer.play(GameEvent.BUTTON_HOVER);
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
