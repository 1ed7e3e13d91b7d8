/*
 * Draws a tooltip for an ItemStack: a framed title box whose text is shrunk to fit the 300-unit
 * width and colored by the item's rarity, then, only when the item is a MetroItem, a second box
 * with its binding state and remaining operating time. All positions pass through
 * ScreenScale.toScreenSize and start 15 units right of the given x. getHeight returns the value
 * recorded by the most recent render call, so it is read after rendering.
 */
package unnamed;

import unnamed.GuiUtil.TextAlign;

import ru.cazmusw.GameClient;

public class ItemTooltip {
   /**
    * Resolved once, when the class is initialized, from GameClient.getInstance().
    */
   public static final GameClient DEFAULT = GameClient.getInstance();
   public float offsetX;
   public float offsetY;
   /**
    * Set by each render call; stays 0.0 until the first one.
    */
   private float height;

   public void render(int x, int y, ItemStack stack) {
      Item item = stack.getItem();
      float startX = (float)x + ScreenScale.toScreenSize(15.0F);
      float startY = (float)y;
      float boxX = startX;
      float boxY = startY;
      float rightTextOffset = 297.0F;
      VectorDraw.fillAndStrokeRect(boxX, boxY, ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(33.0F), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      float titleSize = 20.0F;
      String title = stack.getItemName();
      if (item instanceof MetroItem) {
         title = ((MetroItem)item).getDisplayName(stack);
      }

      // Falls back to the plain item name when the MetroItem display name is missing, empty or the
      // literal text "null".
      if (title == null || title.isEmpty() || title.equals("null")) {
         title = stack.getItemName();
      }

      float titleWidth = VectorDraw.measureTextWidth("Bender", title, titleSize);
      // Shrinks the 20-point title when its width plus a 12-unit margin would overflow the
      // 300-unit box: with toScreenSize returning its input, a 320-wide title gives 300/320 =
      // 0.9375 and a size of 18.75, while a 280-wide title keeps scale 1.
      float titleScale = titleWidth + ScreenScale.toScreenSize(12.0F) > ScreenScale.toScreenSize(300.0F) ? ScreenScale.toScreenSize(300.0F) / titleWidth : 1.0F;
      VectorDraw.drawText("Bender", title, boxX + ScreenScale.toScreenSize(5.0F), boxY + ScreenScale.toScreenSize(16.0F), titleSize * titleScale, ColorPalette.rarityRawColor(stack.getItem()));
      float secondY = boxY + ScreenScale.toScreenSize(32.0F);
      if (item instanceof MetroItem) {
         MetroItem machine = (MetroItem)stack.getItem();
         float textSize = 16.0F;
         VectorDraw.fillAndStrokeRect(boxX, secondY, ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(36.0F), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
         // PERSONAL is tested before NOT_DROPPED, so an item with both flags shows only the
         // personal line, with the owner's name once bound.
         if (machine.getFlags().contains(ItemBinding2.PERSONAL)) {
            VectorDraw.drawText("Bender", "Персональный", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(9.0F), textSize, 12632256);
            VectorDraw.drawTextLine("Bender", ItemBinding2.isBound(stack) ? ItemBinding2.getOwnerName(stack) : "при использ.", boxX + ScreenScale.toScreenSize(rightTextOffset), secondY + ScreenScale.toScreenSize(9.0F), textSize, 16777215, TextAlign.RIGHT);
         } else if (machine.getFlags().contains(ItemBinding2.NOT_DROPPED)) {
            VectorDraw.drawText("Bender", "Невыпадающий", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(9.0F), textSize, 12632256);
         } else {
            VectorDraw.drawText("Bender", "Выпадающий", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(9.0F), textSize, 12632256);
         }

         VectorDraw.drawText("Bender", "Время работы", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(26.0F), textSize, 12632256);
         // remaining operating time out of 300 seconds
         VectorDraw.drawTextLine("Bender", 300 - stack.getElapsedSeconds() + " c\u0435\u043a.", boxX + ScreenScale.toScreenSize(rightTextOffset), secondY + ScreenScale.toScreenSize(26.0F), textSize, 16777215, TextAlign.RIGHT);
      }

      // Records only the offset down to the second box's top, toScreenSize(32), whether or not
      // that box was drawn.
      this.height = secondY - (float)y;
   }

   public float getHeight() {
      return this.height;
   }
}
