/*
 * Preview slot for the shop cards. For a non-null stack it draws a rarity-tinted frame, the item
 * icon, an "x" count label and, unless switched off, attachment icons.
 */
package unnamed;

public class ItemSlot3 extends ItemSlot2 {
   private boolean showCount = true;

   public ItemSlot3(float x, float y, float width, float height, ItemStack stack, ItemGrid2 grid) {
      super(x, y, width, height, stack, grid);
      ItemBinding2.bind(stack);
   }

   @Override
   public void drawSlot(int mouseX, int mouseY, boolean drawDetails) {
      // A null stack draws nothing, not even the frame.
      if (this.stack != null) {
         int rarityColor = ColorPalette.rarityRawColor(this.stack.getItem());
         VectorDraw.fillRect(this.x, this.y, this.width, this.height, rarityColor, 0.1F);
         VectorDraw.fillAndStrokeRectWithCorners(
            this.x,
            this.y,
            this.width,
            this.height,
            ColorPalette.BLACK_SOFT,
            ColorPalette.rarityFaintColor(this.stack.getItem()),
            ColorPalette.rarityColor(this.stack.getItem()),
            ScreenScale.toScreenSize(10.0F),
            1.0F
         );
         // The inner tint is inset 2 pixels, and hovering adds a 0.15 layer on top of the 0.1 one.
         VectorDraw.fillRect(this.x + 2.0F, this.y + 2.0F, this.width - 4.0F, this.height - 4.0F, rarityColor, 0.1F);
         if (this.isHovered(mouseX, mouseY)) {
            VectorDraw.fillRect(this.x + 2.0F, this.y + 2.0F, this.width - 4.0F, this.height - 4.0F, rarityColor, 0.15F);
         }

         this.drawItemIcon();
         // The count label is always drawn; showCount only decides whether the attachment icons
         // follow it.
         VectorDraw.drawTextOutlined(
            "Bender",
            "x" + this.stack.stackSize,
            this.x + ScreenScale.toScreenSize(5.0F),
            this.y + this.height - ScreenScale.toScreenSize(12.0F),
            18.0F,
            16777215,
            ColorPalette.BLACK,
            2.0F
         );
         if (this.showCount) {
            this.drawAttachmentIcons();
         }
      }
   }

   /**
    * True only when the item is none of the four weapon or attachment types and the stack has no
    * extra data. The stack must be non-null.
    */
   @Override
   public boolean isPlainItem() {
      return !(this.stack.getItem() instanceof WeaponBase)
         && !(this.stack.getItem() instanceof Weapon)
         && !(this.stack.getItem() instanceof AttachmentItem)
         && !(this.stack.getItem() instanceof ChargedWeapon)
         && this.stack.getExtraData() == null;
   }

   public void setShowCount(boolean showCount) {
      this.showCount = showCount;
   }
}
