/*
 * Square button showing a cross icon. It draws its own frame, hover tint, icon and disabled shade,
 * and pressing it only plays the attachment click sound; any other effect is left to whatever
 * handles the button's action.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class RemoveAttachmentButton extends TextButton2 {
   public RemoveAttachmentButton(int id, float x, float y) {
      super(id, x, y, ScreenScale.toScreenSize(95.0F), ScreenScale.toScreenSize(95.0F), "", ColorPalette.SILVER_FAINT, ColorPalette.CHARCOAL, ColorPalette.SILVER, ScreenScale.toScreenSize(10.0F));
   }

   @Override
   public void drawLabel(GameClient game, int mouseX, int mouseY) {
      if (this.visible) {
         this.updateHover(mouseX, mouseY);
         VectorDraw.fillAndStrokeRectWithCorners(this.x, this.y, this.width, this.height, this.fillColor, this.borderColor, this.hoverColor, this.cornerRadius, this.alpha);
         // Grouped as (enabled and hovered) or (the optional check passes), so the check can tint
         // the button while it is disabled.
         if (this.enabled && this.isMouseOver(mouseX, mouseY) || this.enabledCheck != null && this.enabledCheck.test(this)) {
            VectorDraw.fillRect(this.x, this.y, this.width, this.height, this.hoverColor, 0.1F);
         }

         // The icon is inset 20 design units on every side, so a 95-unit button shows a 55-unit
         // cross.
         VectorDraw.drawImageAt(game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/cross.png"), this.x + ScreenScale.toScreenSize(20.0F), this.y + ScreenScale.toScreenSize(20.0F), this.width - ScreenScale.toScreenSize(40.0F), this.height - ScreenScale.toScreenSize(40.0F));
         if (!this.enabled) {
            VectorDraw.fillRect(this.x, this.y, this.width, this.height, 0, 0.75F);
         }
      }

   }

   @Override
   public void onPressed() {
      Notifications.playSound(Sounds.ATTACHMENT_CLICK);
   }
}
