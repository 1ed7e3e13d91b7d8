/*
 * Grid slot that keeps a fixed index, read back through getIndex. For a filled slot it draws the
 * rarity frame, hover tint, icon, flag badges and quick-use number; an empty slot draws nothing.
 */
package unnamed;

public class IndexedItemSlot extends ItemSlot2 {
   private final int index;

   public IndexedItemSlot(float x, float y, float width, float height, ItemStack stack, int index, ItemGrid2 container) {
      super(x, y, width, height, stack, container);
      this.index = index;
   }

   @Override
   public void drawSlot(int mouseX, int mouseY, boolean highlighted) {
      if (this.stack != null) {
         int color = ColorPalette.rarityRawColor(this.stack.getItem());
         // The rarity frame and tint are skipped when a placeholder icon path is set.
         if (this.getIconPath() == null) {
            VectorDraw.fillAndStrokeRectWithCorners(this.x, this.y, this.width, this.height, ColorPalette.BLACK_SOFT, ColorPalette.rarityFaintColor(this.stack.getItem()), ColorPalette.rarityColor(this.stack.getItem()), ScreenScale.toScreenSize(10.0F), 1.0F);
            VectorDraw.fillRect(this.x, this.y, this.width, this.height, color, 0.1F);
         }

         if (this.isHovered(mouseX, mouseY)) {
            VectorDraw.fillRect(this.x, this.y, this.width, this.height, ColorPalette.WHITE_OPAQUE, 0.05F);
         }

         this.drawItemIcon();
         this.drawAttachmentIcons();
         this.drawQuickUseIndex();
      }

   }

   public int getIndex() {
      return this.index;
   }
}
