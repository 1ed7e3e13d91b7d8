/*
 * Draws one shop entry from a ColorScheme as a wide card. A square area on the left holds the case
 * icon, name and price; a grid of up to 11 item previews sits to its right, with a "more" button
 * in the bottom-right corner and a details hint. The card's y is its constructed y plus the scroll
 * offset pushed in through setOffsetY, which lets ShopScreen scroll it. Hit-tests split the card
 * into the left square, the more button and the side area. Each test is also limited to a fixed
 * vertical band and writes its result into hovered.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemCard extends TextButton2 {
   /**
    * Unscrolled y from the constructor. setOffsetY adds the offset to this value, so offsets never
    * accumulate across frames.
    */
   private final float baseY;
   private final List<ItemSlot3> overlays = new ArrayList<>();
   public ColorScheme entry;

   public ItemCard(int id, float x, float y, float width, float height, ColorScheme entry) {
      // The secondary color becomes the fill, charcoal the border and the primary color the hover
      // color.
      super(id, x, y, width, height, "", entry.getSecondaryColor(), ColorPalette.CHARCOAL, entry.getPrimaryColor(), ScreenScale.toScreenSize(25.0F));
      this.entry = entry;
      this.baseY = y;
      // Every entry with elements gets previews; at most the last 11 are kept.
      this.overlays.clear();
      // only the last 11 elements are shown
      if (entry.getElements() != null && entry.getElements().size() > 0) {
         for(int index = Math.max(0, entry.getElements().size() - 11); index < entry.getElements().size(); ++index) {
            this.overlays.add(new ItemSlot3(0.0F, 0.0F, 0.0F, 0.0F, entry.getElements().get(index).getModel().toStack(), null));
         }
      }

      // Reversing puts the last element first. With 15 elements, indices 4 to 14 are kept and the
      // slot for index 14 is drawn top-left.
      Collections.reverse(this.overlays);
   }

   @Override
   public void setOffsetY(float offset) {
      this.y = this.baseY + offset;
   }

   @Override
   public void handleMouse(int mouseX, int mouseY) {
      if (this.visible) {
         GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         // Computed before updateHover, and covering only the left square, not the whole card.
         boolean mouseOver = this.isMouseOver(mouseX, mouseY) && !this.disabled;
         this.updateHover(mouseX, mouseY);
         VectorDraw.fillAndStrokeRect(this.x, this.y, this.width, this.height, ColorPalette.CHARCOAL, this.borderColor, this.alpha);
         VectorDraw.drawCornerBrackets(this.x, this.y, this.width - 1.0F, this.height - 1.0F, this.hoverColor, this.cornerRadius, this.alpha);
         this.drawMoreButton();
         // The left square always gets a 0.1 wash. When it is hovered, or enabledCheck accepts
         // this card, a second wash is laid on top and deepens the tint.
         VectorDraw.fillRect(this.x, this.y, this.height, this.height, this.hoverColor, 0.1F);
         if (mouseOver || this.enabledCheck != null && this.enabledCheck.test(this)) {
            VectorDraw.fillRect(this.x, this.y, this.height, this.height, this.hoverColor, 0.1F);
         }

         // Light highlight over the 80-unit more button, whose bounds match drawMoreButton and
         // isOverMoreButton.
         if (this.isOverMoreButton(mouseX, mouseY)) {
            VectorDraw.fillRect(
               this.x + this.width - ScreenScale.toScreenSize(93.0F),
               this.y + this.height - ScreenScale.toScreenSize(93.0F),
               ScreenScale.toScreenSize(80.0F),
               ScreenScale.toScreenSize(80.0F),
               ColorPalette.WHITE_OPAQUE,
               0.1F
            );
         }

         // The icon is 300 scaled units square and centred in the left square; x + height / 2 is
         // used because the square's side equals the card height.
         VectorDraw.drawImageCentered(
            this.game.getTextureCache().loadTexture(TexturePaths.getCaseIconPath(this.entry)),
            this.x + this.height / 2.0F,
            this.y + this.height / 2.0F,
            ScreenScale.toScreenSize(300.0F),
            ScreenScale.toScreenSize(300.0F)
         );
         // With these offsets the hint starts 135 + 293 = 428 scaled units left of the right edge
         // and 28 + 10 = 38 units above the bottom.
         this.drawDetailsButton(293.0F, 10.0F);
         this.drawLabel(this.game, 0, 0);
         if (!this.overlays.isEmpty()) {
            int row = 0;
            int column = 0;

            // slots are laid out in rows of three
            for(ItemSlot3 slot : this.overlays) {
               // Hides the slots' attachment icons in this compact grid.
               slot.setShowCount(false);
               slot.setHeight(ScreenScale.toScreenSize(80.0F));
               slot.setWidth(ScreenScale.toScreenSize(80.0F));
               // The grid starts 387 scaled units right of the card edge, on a 90-unit pitch for
               // 80-unit slots. The fourth slot wraps to column 0, row 1, so 11 slots fill rows of
               // 3, 3, 3 and 2.
               slot.setX(this.x + ScreenScale.toScreenSize(387.0F) + (float)column * ScreenScale.toScreenSize(90.0F));
               slot.setY(this.y + ScreenScale.toScreenSize(13.0F) + (float)row * ScreenScale.toScreenSize(90.0F));
               ++column;
               if (column % 3 == 0) {
                  column = 0;
                  ++row;
               }

               slot.drawSlot(mouseX, mouseY, true);
            }
         }

         if (!this.enabled) {
            VectorDraw.fillRect(this.x, this.y, this.width, this.height, 0, 0.75F);
         }
      }
   }

   /**
    * Draws the tooltip of a hovered preview only while the pointer is also in the side area. The
    * tooltip goes right of the slot unless slot x + 315 scaled units would pass the right screen
    * edge, in which case it goes left. Vertically it is lifted by its overflow: slot y 900, info
    * height 300 and screen height 1080 give y 780, so it ends at the bottom edge.
    */
   public void adjustTooltips(int mouseX, int mouseY) {
      if (!this.overlays.isEmpty()) {
         for(ItemSlot3 slot : this.overlays) {
            if (slot.isHovered(mouseX, mouseY) && this.isOverSideArea(mouseX, mouseY)) {
               slot.drawTooltip(
                  slot.getX() + ScreenScale.toScreenSize(315.0F) > ScreenScale.screenWidth
                     ? (int)(slot.getX() - ScreenScale.toScreenSize(315.0F))
                     : (int)(slot.getX() + slot.getWidth() - ScreenScale.toScreenSize(13.0F)),
                  slot.getY()
                           + ItemInfoRenderer.getItemInfoHeight(slot.getStack())
                     > ScreenScale.screenHeight
                     ? (
                        int)(
                              slot.getY()
                                 - (
                                    slot.getY()
                                       + ItemInfoRenderer.getItemInfoHeight(slot.getStack())
                                       - ScreenScale.screenHeight
                                 )
                           )
                     : (int)slot.getY()
               );
            }
         }
      }
   }

   @Override
   public void drawLabel(GameClient client, int mouseX, int mouseY) {
      int line = 0;
      // Newlines become spaces so the name draws on one line. line stays 0, so the name always
      // sits 30 scaled units below the top.
      String name = this.entry.getName().replace("\n", " ");
      // The price text comes from the entry's getOrder value.
      String price = this.entry.getOrder() + " руб.";
      VectorDraw.drawText(
         "BenderBold",
         name,
         this.x + ScreenScale.toScreenSize(10.0F),
         this.y + ScreenScale.toScreenSize(30.0F) + (float)line * ScreenScale.toScreenSize(30.0F),
         36.0F,
         this.hoverColor
      );
      VectorDraw.drawText(
         "BenderBold",
         price,
         this.x + ScreenScale.toScreenSize(10.0F),
         this.y + this.height - ScreenScale.toScreenSize(34.0F),
         48.0F,
         15829317
      );
   }

   public void drawDetailsButton(float offsetX, float offsetY) {
      WidgetRenderer.drawIconLabel(
         this.game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/LMB.png"),
         this.x + this.width - ScreenScale.toScreenSize(135.0F + offsetX),
         this.y + this.height - ScreenScale.toScreenSize(28.0F + offsetY),
         ScreenScale.toScreenSize(135.0F),
         ScreenScale.toScreenSize(30.0F),
         "Подробнее",
         ColorPalette.CHARCOAL,
         ColorPalette.ORANGE_ALT
      );
   }

   /**
    * Draws the more button's rounded frame and icon, 80 scaled units square and 13 units in from
    * the bottom-right corner, the same box isOverMoreButton tests.
    */
   public void drawMoreButton() {
      VectorDraw.fillAndStrokeRectWithCorners(
         this.x + this.width - ScreenScale.toScreenSize(93.0F),
         this.y + this.height - ScreenScale.toScreenSize(93.0F),
         ScreenScale.toScreenSize(80.0F),
         ScreenScale.toScreenSize(80.0F),
         ColorPalette.CHARCOAL,
         ColorPalette.SILVER_FAINT,
         ColorPalette.SILVER,
         ScreenScale.toScreenSize(10.0F),
         1.0F
      );
      VectorDraw.drawImageAt(
         this.game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/more.png"),
         this.x + this.width - ScreenScale.toScreenSize(70.0F),
         this.y + this.height - ScreenScale.toScreenSize(70.0F),
         ScreenScale.toScreenSize(36.0F),
         ScreenScale.toScreenSize(36.0F)
      );
   }

   /**
    * Tests only the left square, whose width is the card height. Points outside the band between
    * scaled 135 and 898 never count, so parts of a card scrolled above or below it do not react.
    * The result is also written into hovered.
    */
   @Override
   public boolean isMouseOver(int mouseX, int mouseY) {
      return this.hovered = mouseX >= this.x
         && mouseY >= this.y
         && mouseX < this.x + this.height
         && mouseY < this.y + this.height
         && mouseY >= ScreenScale.toScreenSize(135.0F)
         && mouseY <= ScreenScale.toScreenSize(898.0F)
         && !this.disabled;
   }

   public boolean isOverMoreButton(int mouseX, int mouseY) {
      return this.hovered = mouseX >= this.x + this.width - ScreenScale.toScreenSize(93.0F)
         && mouseY >= this.y + this.height - ScreenScale.toScreenSize(93.0F)
         && mouseX < this.x + this.width - ScreenScale.toScreenSize(13.0F)
         && mouseY < this.y + this.height - ScreenScale.toScreenSize(13.0F)
         && mouseY >= ScreenScale.toScreenSize(135.0F)
         && mouseY <= ScreenScale.toScreenSize(898.0F)
         && !this.disabled;
   }

   /**
    * Covers the part of the card right of the left square, where the preview grid is; it gates
    * tooltips in adjustTooltips.
    */
   public boolean isOverSideArea(int mouseX, int mouseY) {
      return this.hovered = mouseX >= this.x + this.height
         && mouseX < this.x + this.width
         && mouseY >= this.y
         && mouseY < this.y + this.height
         && mouseY >= ScreenScale.toScreenSize(135.0F)
         && mouseY <= ScreenScale.toScreenSize(898.0F)
         && !this.disabled;
   }

   /**
    * A click counts in the left square or on the more button. Because of short-circuiting,
    * isOverMoreButton runs only when isMouseOver fails, so hovered holds the result of whichever
    * test ran last.
    */
   @Override
   public boolean canClick(GameClient client, int mouseX, int mouseY) {
      return this.enabled
         && this.visible
         && (this.isMouseOver(mouseX, mouseY) || this.isOverMoreButton(mouseX, mouseY))
         && !this.disabled;
   }
}
