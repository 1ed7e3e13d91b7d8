/*
 * Item slot tied to an equipment slot type that draws the rarity frame and, for weapons, their
 * stats and badges in a single drawSlot pass. drawCooldown overlays the remaining swap time while
 * the first-person handler is waiting to equip this slot's weapon. copy carries the slot type,
 * icon path and both attachments over to an empty clone.
 */
package unnamed;

public class ExtendedItemSlot extends ItemSlot2 {
   private SlotAttachment leftAttachment;
   private SlotAttachment rightAttachment;

   public ExtendedItemSlot(float x, float y, float width, float height, ItemStack stack, ItemGrid2.EquipSlot type, ItemGrid2 container) {
      super(x, y, width, height, stack, type, container);
   }

   @Override
   public void drawSlot(int mouseX, int mouseY, boolean highlighted) {
      if (this.stack != null) {
         int color = ColorPalette.rarityRawColor(this.stack.getItem());
         VectorDraw.fillAndStrokeRectWithCorners(this.x, this.y, this.width, this.height, ColorPalette.BLACK_SOFT, ColorPalette.rarityFaintColor(this.stack.getItem()), color, ScreenScale.toScreenSize(10.0F), 2.0F);
         VectorDraw.fillRect(this.x, this.y, this.width, this.height, color, 0.1F);
         this.drawItemIcon();
         // Ammo and durability are skipped for armor and personal equipment through
         // shouldShowStats, but weight, the quick-use number and flag badges are drawn for every
         // weapon.
         if (this.stack.getItem() instanceof WeaponBase || this.stack.getItem() instanceof Weapon) {
            if (this.shouldShowStats(this.stack)) {
               this.drawAmmo();
               this.drawDurability();
            }

            this.drawWeight();
            this.drawQuickUseIndex();
            this.drawAttachmentIcons();
         }
      } else if (this.iconPath != null) {
         VectorDraw.drawImageAt(game.getTextureCache().loadTexture(this.iconPath), this.x, this.y, this.width, this.height);
      }

   }

   public void drawCooldown() {
      // All three conditions must hold: a swap is pending, it targets this slot type, and the use
      // time is still in the future. The overlay vanishes once the deadline passes.
      if (FirstPersonHandler.swapPending && FirstPersonHandler.pendingWeapon == this.slotType && QuickUseManager.useTime > System.currentTimeMillis()) {
         // Progress rises from 0 to 1 as the deadline nears. With a useDelay of 2000 ms and 500 ms
         // left, progress is 0.75, the fill covers the bottom three quarters and the label reads
         // "0.50".
         float progress = 1.0F - (QuickUseManager.useTime - System.currentTimeMillis()) / (float)this.quickUse.useDelay;
         VectorDraw.fillRect(this.x, this.y + (this.height - this.height * progress), this.width, this.height * progress, ColorPalette.WHITE_OPAQUE, 0.1F);
         VectorDraw.setTextAlignMiddleCenter();
         VectorDraw.drawText("BenderBold", String.format("%.2f", (QuickUseManager.useTime - System.currentTimeMillis()) / 1000.0F), this.x + this.width / 2.0F, this.y + this.height / 2.0F, 32.0F, ColorPalette.SILVER);
         VectorDraw.setTextAlignMiddleLeft();
      }
   }

   @Override
   public void drawWeight() {
      // Unlike the base version, this draws the weight a fixed 12 units above the slot's bottom
      // edge rather than from the item's height units. For example, scale 0.5 with 3 items prints
      // "1.5 кг".
      if (!(this.stack.getItem() instanceof UncountedItem)) {
         if (this.stack.getItem() instanceof MetroItem) {
            if (((MetroItem)this.stack.getItem()).getScale() != 0.0F) {
               float weight = ((MetroItem)this.stack.getItem()).getScale() * this.stack.stackSize;
               VectorDraw.drawTextShadow("Bender", String.format("%.1f кг", weight), this.x + ScreenScale.toScreenSize(5.0F), this.y + this.height - ScreenScale.toScreenSize(12.0F), 18.0F, 16777215);
            }
         }
      }
   }

   @Override
   public ItemSlot2 copy() {
      // The clone has no stack, and the attachment objects are shared with this slot by reference.
      ExtendedItemSlot copy = new ExtendedItemSlot(this.x, this.y, this.width, this.height, null, this.slotType, this.container);
      copy.setIconPath(this.iconPath);
      copy.setLeftAttachment(this.leftAttachment);
      copy.setRightAttachment(this.rightAttachment);
      return copy;
   }

   public void setLeftAttachment(SlotAttachment leftAttachment) {
      this.leftAttachment = leftAttachment;
   }

   public void setRightAttachment(SlotAttachment rightAttachment) {
      this.rightAttachment = rightAttachment;
   }
}
