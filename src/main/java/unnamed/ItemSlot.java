/*
 * Draws a slot's item with rarity-based frame and tint colors, plus an optional count strip, and
 * reports the item's rarity and whether it is a plain item. When the stack is null, drawing and
 * counting do nothing and the rarity falls back to COMMON.
 */
package unnamed;

public class ItemSlot extends ItemSlot2 {

	public ItemSlot(float x, float y, float width, float height, ItemStack stack, ItemGrid2 container) {
		super(x, y, width, height, stack, container);
	}

	@Override
	public void drawSlot(int mouseX, int mouseY, boolean highlighted) {
		if (this.stack != null) {

			// The fill, faint and strong rarity colors all come from the same item, and the corner
			// size is scaled to the screen, so the frame keeps its shape at any resolution.
			VectorDraw.fillAndStrokeRectWithCorners(this.x, this.y, this.width, this.height, ColorPalette.BLACK_SOFT, ColorPalette.rarityFaintColor(this.stack.getItem()), ColorPalette.rarityColor(this.stack.getItem()), ScreenScale.toScreenSize(10), 1f);
			int c= ColorPalette.rarityRawColor(this.stack.getItem());
			// A rarity-colored overlay at 0.11 alpha tints the whole slot.
			VectorDraw.fillRect(this.x, this.y, this.width, this.height, c, 0.11f);

			this.drawItemIcon();

			this.drawAttachmentIcons();
		}
	}

	public void renderCount() {
		if (this.stack != null) {
			// The strip is 24 scaled units tall at the slot's bottom, 2 units in from each side;
			// the text below is centered 12 units up, which is the strip's middle.
			VectorDraw.fillRect(this.x + 2, this.y + this.height - ScreenScale.toScreenSize(24), this.width - 4, ScreenScale.toScreenSize(24) - 2, ColorPalette.BLACK, 0.35f);
			VectorDraw.setTextAlignMiddleCenter();
			VectorDraw.drawTextShadow("Bender", "x" + this.stack.stackSize, this.x + this.width / 2.0f, this.y + this.height - ScreenScale.toScreenSize(12), 18.0f, 16777215);
			// Resets the alignment to middle-left so text drawn after this is not centered.
			VectorDraw.setTextAlignMiddleLeft();
		}
	}

	@Override
	public boolean isPlainItem() {
		// Reads the stack without a null check, so the slot must hold a stack. Any item that
		// carries a tag counts as not plain, whatever its type.
		return !(this.stack.getItem() instanceof WeaponBase) && !(this.stack.getItem() instanceof WeaponItem) && !(this.stack.getItem() instanceof AttachmentItem) && !(this.stack.getItem() instanceof ChargedWeapon) && this.stack.getTag() == null;
	}

	public Rarity2 getRarity() {
		if (this.stack != null && this.stack.getItem() instanceof MetroItem) {
			return ((MetroItem) this.stack.getItem()).getRarity();
		}
		// This covers both empty slots and items that are not MetroItem.
		return Rarity2.COMMON;
	}
}
