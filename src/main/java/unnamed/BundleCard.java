/*
 * Draws a purchasable bundle card built from a FrameSet. The card shows a framed artwork image
 * that is clipped to the card and tilts and zooms as hover progress grows. It also shows the
 * bundle's item previews stacked upward from the bottom-left, the title, and a price block. The
 * constructor copies the bundle's name, prices and stacks once. Each frame, handleMouse places and
 * draws the slots and then calls drawLabel for the text.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class BundleCard extends TextButton2 {
   private final String title;
   private final List<ItemSlot3> items = new ArrayList<>();
   private final int basePrice;
   /**
    * Replacement price. Any value above zero switches drawLabel to the discounted layout; zero or
    * less means there is no discount.
    */
   private final int discountPrice;
   /**
    * Passed as the image handle to drawImageCentered and drawn inside the clipped, animated area.
    */
   private final int accentColor;
   /**
    * Passed as the image handle drawn flat behind the animated artwork, inset one pixel from the
    * card edge.
    */
   private final int fillColor2;

   public BundleCard(float x, float y, float width, float height, FrameSet bundle, int color, int accentColor, int fillColor2) {
      // The card id is the bundle id and the button text is empty. The corner radius is 25 scaled
      // units.
      super(bundle.getId(), x, y, width, height, "", color, new Color(15, 15, 15).getRGB(), color, ScreenScale.toScreenSize(25.0F));
      this.title = bundle.getName();
      this.basePrice = bundle.getBaseSize();
      this.discountPrice = bundle.getOverrideSize();
      this.accentColor = accentColor;
      this.fillColor2 = fillColor2;
      this.items.clear();
      int slotIndex = 0;
      // Stacks are looked up for the local player, and a null result leaves the card with no
      // slots. The positions given here are provisional, because handleMouse resets every slot's
      // position and size before drawing it.
      if (bundle.getStacks(this.game.player) != null) {
         for(ItemStack stack : bundle.getStacks(this.game.player)) {
            this.items
               .add(
                  new ItemSlot3(
                     this.x + ScreenScale.toScreenSize(10.0F),
                     this.height - ScreenScale.toScreenSize((float)(160 + 85 * slotIndex)),
                     ScreenScale.toScreenSize(75.0F),
                     ScreenScale.toScreenSize(75.0F),
                     stack,
                     null
                  )
               );
            ++slotIndex;
         }
      }
   }

   @Override
   public void handleMouse(int mouseX, int mouseY) {
      // Nothing is drawn while the card is hidden. Hover is updated first so the hoverProgress
      // used below is current for this frame.
      if (this.visible) {
         this.updateHover(mouseX, mouseY);
         VectorDraw.fillAndStrokeRectWithCorners(
            this.x, this.y, this.width, this.height, this.fillColor, this.borderColor, this.hoverColor, this.cornerRadius, this.alpha
         );
         VectorDraw.drawImageAt(this.fillColor2, this.x + 1.0F, this.y + 1.0F, this.width - 2.0F, this.height - 2.0F);
         // The save, scissor and transform apply only to the artwork. The restore afterwards keeps
         // the rotation and zoom from affecting the wash, label and slots drawn after it.
         VectorDraw.save();
         VectorDraw.setScissor(this.x + 1.0F, this.y + 1.0F, this.width - 2.0F, this.height - 2.0F);
         // Translating to the card centre makes the rotation and scale pivot there. At hover
         // progress 1 the artwork turns by -2 and grows to 1.075 times its size; at 0 it is
         // untouched.
         VectorDraw.translate(this.x + this.width / 2.0F, this.y + this.height / 2.0F);
         // tilt and zoom the artwork as the hover animation progresses
         VectorDraw.rotate(-2.0F * this.hoverProgress);
         VectorDraw.scale(1.0F + 0.075F * this.hoverProgress, 1.0F + 0.075F * this.hoverProgress);
         VectorDraw.drawImageCentered(this.accentColor, 0.0F, 0.0F, this.width - 2.0F, this.height - 2.0F);
         VectorDraw.resetScissor();
         VectorDraw.restore();
         // Hover wash whose alpha rises from 0 to 0.1 with hover progress.
         VectorDraw.fillRect(this.x, this.y, this.width, this.height, this.hoverColor, 0.1F * this.hoverProgress);
         WidgetRenderer.drawIconLabel(
            this.game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/LMB.png"),
            this.x + this.width - ScreenScale.toScreenSize(110.0F),
            this.y + this.height - ScreenScale.toScreenSize(42.0F),
            ScreenScale.toScreenSize(100.0F),
            ScreenScale.toScreenSize(32.0F),
            "Купить",
            ColorPalette.CHARCOAL,
            ColorPalette.SILVER
         );
         this.drawLabel();
         if (!this.items.isEmpty()) {
            int slotIndex = 0;

            for(ItemSlot3 slot : this.items) {
               slot.setHeight(ScreenScale.toScreenSize(75.0F));
               slot.setWidth(ScreenScale.toScreenSize(75.0F));
               slot.setX(this.x + ScreenScale.toScreenSize(10.0F));
               // Slots stack upward from the bottom edge: slot 0 sits 165 scaled units above it,
               // slot 1 at 250, slot 2 at 335.
               slot.setY(this.y + this.height - ScreenScale.toScreenSize((float)(165 + slotIndex * 85)));
               slot.drawSlot(mouseX, mouseY, true);
               ++slotIndex;
            }
         }

         // A disabled card gets a 0.75-alpha overlay covering everything drawn above.
         if (!this.enabled) {
            VectorDraw.fillRect(this.x, this.y, this.width, this.height, 0, 0.75F);
         }
      }
   }

   @Override
   public void drawLabel() {
      // With base 500 and discount 350, oldPrice is "500 руб." (drawn struck through) and price is
      // "350 руб.". With no discount, price is the base price and oldPrice is never drawn.
      String oldPrice = this.discountPrice > 0 ? this.basePrice + " руб." : this.discountPrice + " руб.";
      String price = this.discountPrice > 0 ? this.discountPrice + " руб." : this.basePrice + " руб.";
      // The title box size is passed unscaled, unlike its scaled position.
      VectorDraw.drawTextBoxed(
         "BenderBold",
         this.title,
         this.x + ScreenScale.toScreenSize(10.0F),
         this.y + ScreenScale.toScreenSize(32.0F),
         320.0F,
         48.0F,
         -1
      );
      if (this.discountPrice > 0) {
         VectorDraw.drawText(
            "BenderBold",
            ChatColor.STRIKETHROUGH + oldPrice,
            this.x + ScreenScale.toScreenSize(10.0F),
            this.y + this.height - ScreenScale.toScreenSize(56.0F),
            18.0F,
            ColorPalette.SILVER
         );
      }

      // The current price shrinks from 48 to 36 when the struck-out price sits above it.
      VectorDraw.drawText(
         "BenderBold",
         price,
         this.x + ScreenScale.toScreenSize(10.0F),
         this.y + this.height - ScreenScale.toScreenSize(32.0F),
         this.discountPrice > 0 ? 36.0F : 48.0F,
         15829317
      );
   }

   public String getName() {
      return this.title;
   }

   public int getBasePrice() {
      return this.basePrice;
   }

   /**
    * Returns the live list, so changes made by callers alter what handleMouse draws.
    */
   public List<ItemSlot3> getItems() {
      return this.items;
   }
}
