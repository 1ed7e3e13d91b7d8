/*
 * Static drawing helpers built on VectorDraw: a titled grid of item slots, an icon row, bordered
 * text boxes, and the height calculations that go with them. Each draw method returns a height,
 * which callers can add to a running offset to stack pieces. Sizes are given in design units and
 * scaled with ScreenScale.toScreenSize, while the x and y passed in are used unscaled.
 * drawGridPanel ends and restarts the vector frame, so it must be called while a frame is open.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.List;

public class UiDrawHelper {
   protected static final GameClient gameInstance = GameClient.getInstance();

   /**
    * Draws a corner-marked frame, a filled title bar 22 units high, the translated title, and then
    * the slots. height is used as already scaled, unlike width. Returns height plus 5 scaled units
    * of spacing.
    */
   public static float drawGridPanel(int x, int y, String title, float width, float yOffset, float height, List<ItemSlot> slots, int columns) {
      VectorDraw.drawCornerMarks(
         (float)x + ScreenScale.toScreenSize(5.0F),
         (float)y + ScreenScale.toScreenSize(5.0F) + yOffset,
         ScreenScale.toScreenSize(width - 10.0F),
         height,
         1.0F,
         ColorPalette.panelColor,
         ColorPalette.panelColor
      );
      VectorDraw.fillRectOpaque(
         (float)x + ScreenScale.toScreenSize(5.0F) + 2.0F,
         (float)y + ScreenScale.toScreenSize(5.0F) + yOffset + 2.0F,
         ScreenScale.toScreenSize(width - 10.0F) - 4.0F,
         ScreenScale.toScreenSize(22.0F),
         ColorPalette.panelColor
      );
      VectorDraw.drawText(
         "Bender",
         Translations.translate(title),
         (float)x + ScreenScale.toScreenSize(5.0F) + ScreenScale.toScreenSize(7.0F),
         (float)y + ScreenScale.toScreenSize(5.0F) + yOffset + ScreenScale.toScreenSize(13.0F),
         16.0F,
         ColorPalette.panelTitleColor
      );
      int cellIndex = 0;
      int column = 0;
      // The slots start 34 units below the panel top, and each 60-unit slot sits on a 65-unit
      // pitch.
      float rowY = (float)y + yOffset + ScreenScale.toScreenSize(34.0F);

      // Lay the slots out in rows of four
      for (ItemSlot slot : slots) {
         slot.setWidth(ScreenScale.toScreenSize(60.0F));
         slot.setHeight(ScreenScale.toScreenSize(60.0F));
         // For example, the sixth slot (index 5) gets column 1 and row 1, so it lands 10+65 units
         // to the right and 65 units down.
         slot.setX((float)x + ScreenScale.toScreenSize(10.0F) + (float)column * ScreenScale.toScreenSize(65.0F));
         slot.setY(rowY + (float)cellIndex * ScreenScale.toScreenSize(65.0F));
         column++;
         if (column % 4 == 0) {
            column = 0;
            cellIndex++;
         }

         slot.drawSlot(x, y, false);
      }

      // Item models and counts are drawn outside the vector frame and after every slot background;
      // beginFrame then reopens the frame for the caller.
      VectorDraw.endFrame();

      for (ItemSlot slot : slots) {
         slot.drawItemModel();
         slot.renderCount();
      }

      VectorDraw.beginFrame();
      return height + ScreenScale.toScreenSize(5.0F);
   }

   public static float drawIconRow(int x, int y, float width, float yOffset, String text, int iconColor, String iconPath) {
      float boxX = (float)x + ScreenScale.toScreenSize(5.0F);
      float rowY = (float)y + yOffset + ScreenScale.toScreenSize(5.0F);
      float boxWidth = ScreenScale.toScreenSize(width - 10.0F);
      float boxHeight = ScreenScale.toScreenSize(30.0F);
      int textSize = 16;
      // The fill and the stroke use iconColor with two different constant high bits ORed in; any
      // bits already set in iconColor's top byte stay set.
      VectorDraw.fillAndStrokeRect(boxX, rowY, boxWidth, boxHeight, 0x19000000 | iconColor, 0x3f000000 | iconColor, 1.0F);
      // The square icon background is the row's height, inset by 2 pixels.
      VectorDraw.fillRect(boxX + 2.0F, rowY + 2.0F, boxHeight - 4.0F, boxHeight - 4.0F, iconColor, 0.1F);
      // The icon is centred in that square at three quarters of its size.
      VectorDraw.drawImageCentered(
         gameInstance.getTextureCache().loadTexture(TexturePaths.getIconPath(iconPath)),
         boxX + boxHeight / 2.0F,
         rowY + boxHeight / 2.0F,
         boxHeight * 0.75F,
         boxHeight * 0.75F
      );
      VectorDraw.drawText("Bender", text, boxX + boxHeight + ScreenScale.toScreenSize(textSize / 4.0F), rowY + boxHeight / 2.0F, (float)textSize, iconColor);
      // A fixed row pitch of 35 units, which is 5 more than the 30-unit box.
      return ScreenScale.toScreenSize(35.0F);
   }

   public static float drawLabeledBox(int x, int y, float yOffset, float width, String text, int color) {
      // The text wraps at width minus 20 units; the box starts 1 pixel above yOffset and is 1
      // pixel taller than the measured height.
      float height = textWidth(text, width - 20.0F, 16.0F);
      VectorDraw.fillRectWithBorder((float)x, (float)y + yOffset - 1.0F, ScreenScale.toScreenSize(width), height + 1.0F, 1.0F, ColorPalette.toLowAlphaColor(color), color);
      VectorDraw.drawTextBoxed(
         "Bender",
         text,
         (float)x + ScreenScale.toScreenSize(7.0F),
         (float)y + yOffset + ScreenScale.toScreenSize(12.0F),
         width - 20.0F,
         16.0F,
         color
      );
      return height;
   }

   public static float drawTextBox(int x, int y, float width, String text, int color) {
      // Works like drawLabeledBox but with no yOffset, text size 20 and a fainter fill.
      float height = textWidth(text, width - 20.0F, 20.0F);
      VectorDraw.fillRectWithBorder((float)x, (float)y, ScreenScale.toScreenSize(width), height, 1.0F, ColorPalette.toFaintColor(color), color);
      VectorDraw.drawTextBoxed("Bender", text, (float)x + ScreenScale.toScreenSize(7.0F), (float)y + ScreenScale.toScreenSize(15.0F), width - 20.0F, 20.0F, color);
      return height;
   }

   /**
    * Returns a height, not a width: 10 scaled units of padding plus the wrapped text height.
    */
   public static float textWidth(String text, float maxWidth, float textSize) {
      return ScreenScale.toScreenSize(10.0F) + VectorDraw.measureTextBoxHeight("Bender", text, maxWidth, textSize);
   }

   /** Second name of {@link #textWidth}: the height of the wrapped text box. */
   public static float measureTextBox(String text, float maxWidth, float textSize) {
      return textWidth(text, maxWidth, textSize);
   }

   public static void drawBorderedRect(int x, int y, float width, float height, int borderColor, int fillColor) {
      // The fill is painted one pixel larger on every side, then the bordered rectangle is drawn
      // on top; height is cut to an int in both calls.
      VectorDraw.fillRectOpaque((float)(x - 1), (float)(y - 1), ScreenScale.toScreenSize(width) + 2.0F, (float)((int)height + 2), fillColor);
      VectorDraw.fillRectWithBorder((float)x, (float)y, ScreenScale.toScreenSize(width), (float)((int)height), 1.0F, fillColor, borderColor);
   }

   public static float gridHeight(int itemCount) {
      // Rows of four, rounded up. For example, 5 items give 2 rows and 34 + 2·65 − 5 = 159 units,
      // and 0 items give 29, which is the title area minus the trailing gap.
      int rows = (int)Math.ceil((double)((float)itemCount / 4.0F));
      int gridHeight = 34 + rows * (60 + 5) - 5;
      return ScreenScale.toScreenSize(gridHeight);
   }
}
