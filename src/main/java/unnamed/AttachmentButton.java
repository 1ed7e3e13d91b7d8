/*
 * Draws a square slot for one weapon attachment part, filled from the attachment screen's current
 * stack. Each call to handleMouse reads the attachment id stored for this part on the owner's
 * stack and resolves it to an item stack. It then paints either that item's icon in its rarity
 * colours or a fixed placeholder picture for the part. The placeholder path is chosen once at
 * construction from the part type.
 */
package unnamed;

public class AttachmentButton extends TextButton2 {
   private final AttachmentItem.PartType slot;
   private String attachmentId;
   private final TextureCache2 textures = game.getTextureCache();
   private final String texturePath2;
   private final AttachmentScreen owner;
   private ItemStack attachedItem;

   public AttachmentButton(int id, AttachmentScreen owner, AttachmentItem.PartType slot, float x, float y) {
      super(id, x, y, ScreenScale.toScreenSize(95.0F), ScreenScale.toScreenSize(95.0F), "", ColorPalette.WHITE_FAINT_ALT, ColorPalette.CHARCOAL, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
      this.slot = slot;
      this.owner = owner;
      this.texturePath2 = this.texturePathFor(slot);
   }

   @Override
   public void handleMouse(int mouseX, int mouseY) {
      if (this.visible) {
         this.updateHover(mouseX, mouseY);
         if (this.owner != null) {
            // The holder is keyed by the enum constant's name, so the slot scope looks up the key
            // "scope". This runs on every draw, so adding or removing an attachment shows up on
            // the next frame.
            this.attachmentId = this.owner.stack.attachmentHolder.getAttachment(this.slot.name());
         }

         boolean hasName = this.attachmentId != null && !this.attachmentId.isEmpty();
         if (hasName) {
            // Item ids are built by prefixing the stored id, so an id "x" is looked up as
            // "guns:item.x".
            this.attachedItem = ItemLookup.getStack("guns:item." + this.attachmentId);
         }

         // Because hasName gates this, a stale attachedItem left from an earlier frame is ignored
         // once the holder returns null or an empty id.
         boolean hasItem = hasName && this.attachedItem != null && this.attachedItem.getItem() != null;
         int accentColor = hasItem ? ColorPalette.rarityColor(this.attachedItem.getItem()) : ColorPalette.WHITE_OPAQUE;
         int strokeColor = hasItem ? ColorPalette.rarityFaintColor(this.attachedItem.getItem()) : ColorPalette.WHITE_FAINT_ALT;
         VectorDraw.fillAndStrokeRectWithCorners(this.x, this.y, this.width, this.height, this.fillColor, strokeColor, accentColor, this.cornerRadius, this.alpha);
         // Operator precedence groups this as (enabled and hovered) or (the optional check
         // passes), so the check can highlight the button even while it is disabled.
         if (this.enabled && this.isMouseOver(mouseX, mouseY) || this.enabledCheck != null && this.enabledCheck.test(this)) {
            VectorDraw.fillRect(this.x, this.y, this.width, this.height, ColorPalette.WHITE_OPAQUE, 0.05F);
         }

         if (hasItem) {
            VectorDraw.fillRect(this.x, this.y, this.width, this.height, accentColor, 0.1F);
            VectorDraw.drawImageCentered(this.textures.loadTexture(TexturePaths.getAttachmentIcon(this.attachedItem)).intValue(), this.x + this.width / 2.0F, this.y + this.height / 2.0F, this.width, this.width);
         } else {
            VectorDraw.drawImageAt(this.textures.loadTexture(this.texturePath2), this.x, this.y, this.width, this.height);
         }

         // Drawn last so the 75% black layer darkens the icon as well as the frame.
         if (!this.enabled) {
            VectorDraw.fillRect(this.x, this.y, this.width, this.height, 0, 0.75F);
         }
      }

   }

   /**
    * Maps each part type to its placeholder picture; types without a case fall back to the delete
    * icon.
    */
   private String texturePathFor(AttachmentItem.PartType part) {
      switch (part) {
         case lcu:
            return "./resources/assets/metro/textures/gui/inventory/see/laser.png";
         case handle:
            return "./resources/assets/metro/textures/gui/inventory/see/grip.png";
         case butt:
            return "./resources/assets/metro/textures/gui/inventory/see/butt.png";
         case muzzle:
            return "./resources/assets/metro/textures/gui/inventory/see/muzzle.png";
         case scope:
            return "./resources/assets/metro/textures/gui/inventory/see/scope.png";
         case handlepistol:
            return "./resources/assets/metro/textures/gui/inventory/see/pistolGrip.png";
         case magazine:
            return "./resources/assets/metro/textures/gui/inventory/see/mag.png";
         case cevik:
            return "./resources/assets/metro/textures/gui/inventory/see/handguard.png";
         default:
            return "./resources/assets/metro/textures/gui/icons/delete.png";
      }
   }

   public AttachmentItem.PartType getSlot() {
      return this.slot;
   }
}
