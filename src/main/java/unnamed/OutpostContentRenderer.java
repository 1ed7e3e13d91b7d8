/*
 * Draws the outpost reward tooltip in lime: a background, a fixed title, a countdown row, a
 * separator and a grid of the room's spawn slots with their counts. render keeps a running offset,
 * and each section draws below the previous one and returns its height. The grid pass ends and
 * reopens the vector frame to draw item models.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class OutpostContentRenderer {
   private static final GameClient textures = GameClient.getInstance();
   public static float panelWidth = 275.0F;

   /**
    * Same grid as the card renderer: rows of four 60-unit cells on a 65-unit pitch under a 22-unit
    * header strip. It returns the box height plus 5 units.
    */
   private static float drawContentSection(int x, int y, float charHeight, float rewards, RoomData room) {
      VectorDraw.fillRectWithBorder(
         (x + ScreenScale.toScreenSize(5.0F)),
         (y + ScreenScale.toScreenSize(5.0F) + charHeight),
         ScreenScale.toScreenSize(panelWidth - 10.0F),
         rewards,
         1.0F,
         ColorPalette.WHITE_FAINT_LOW,
         ColorPalette.WHITE_FAINT_LOW
      );
      VectorDraw.fillRectOpaque(
         (x + ScreenScale.toScreenSize(5.0F) + 2),
         (y + ScreenScale.toScreenSize(5.0F) + charHeight + 2.0F),
         ScreenScale.toScreenSize(panelWidth - 10.0F) - 4.0F,
         ScreenScale.toScreenSize(22.0F),
         ColorPalette.WHITE_FAINT_LOW
      );
      VectorDraw.drawText(
         "Bender",
         Translations.translate("Содержимое"),
         x + ScreenScale.toScreenSize(5.0F) + ScreenScale.toScreenSize(7.0F),
         y + ScreenScale.toScreenSize(5.0F) + charHeight + ScreenScale.toScreenSize(13.0F),
         16.0F,
         ColorPalette.WHITE
      );
      int col = 0;
      int row = 0;
      float startY = y + charHeight + ScreenScale.toScreenSize(34.0F);

      for (ItemSlot slot : room.getSpawns()) {
         slot.setWidth(ScreenScale.toScreenSize(60.0F));
         slot.setHeight(ScreenScale.toScreenSize(60.0F));
         slot.setX(x + ScreenScale.toScreenSize(10.0F) + col * ScreenScale.toScreenSize(65.0F));
         slot.setY(startY + row * ScreenScale.toScreenSize(65.0F));
         col++;
         if (col % 4 == 0) {
            col = 0;
            row++;
         }

         slot.drawSlot(x, y, false);
      }

      VectorDraw.endFrame();

      // Runs after the vector frame has ended. Each slot's model is drawn, and then its count.
      for (ItemSlot slot : room.getSpawns()) {
         slot.drawItemModel();
         slot.renderCount();
      }

      VectorDraw.beginFrame();
      return rewards + ScreenScale.toScreenSize(5.0F);
   }

   /**
    * Always formats as minutes and seconds, however much time remains. It returns 40 units: a
    * 5-unit margin, the 30-unit row and 5 units after it.
    */
   private static float drawTimerSection(int x, int y, float charHeight, RoomData room) {
      String minutesSeconds = ClientUtils.formatMinutesSeconds(room.getRemainingMillis());
      WidgetRenderer.drawIconLabelSized(
         textures.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/timer.png").intValue(),
         x + ScreenScale.toScreenSize(5.0F),
         y + charHeight + ScreenScale.toScreenSize(5.0F),
         ScreenScale.toScreenSize(panelWidth - 10.0F),
         ScreenScale.toScreenSize(30.0F),
         minutesSeconds,
         16,
         ColorPalette.toLowAlphaColor(ColorPalette.LIME),
         ColorPalette.LIME
      );
      return ScreenScale.toScreenSize(40.0F);
   }

   /**
    * The title height is 10 units plus the wrapped height of the fixed title. The block is drawn
    * as a lime-bordered rectangle, and its height is returned to advance the offset.
    */
   private static float drawCard(int x, int y, RoomData room) {
      String title = "Награда за аванпост";
      float height = ScreenScale.toScreenSize(10.0F) + VectorDraw.measureTextBoxHeight("Bender", title, panelWidth, 20.0F);
      VectorDraw.fillRectWithBorder((float)x, (float)y, ScreenScale.toScreenSize(panelWidth), height, 1.0F, ColorPalette.toFaintColor(ColorPalette.LIME), ColorPalette.LIME);
      VectorDraw.drawTextBoxed("Bender", title, x + ScreenScale.toScreenSize(7.0F), y + ScreenScale.toScreenSize(15.0F), panelWidth - 20.0F, 20.0F, ColorPalette.LIME);
      return height;
   }

   /**
    * A null room draws nothing. The total height is the grid height plus the title height plus a
    * fixed 52 units, and it is computed first so the background can be laid down before the
    * sections.
    */
   public static void render(int x, int y, RoomData room) {
      if (room != null) {
         x += 15;
         float charHeight = 0.0F;
         float rewards = rewardRowsHeight(room.getSpawns().size());
         float card = rewards + measureTitleHeight("Награда за аванпост") + ScreenScale.toScreenSize(52.0F);
         drawCardBackground(x, y, card, ColorPalette.LIME);
         charHeight += drawCard(x, y, room);
         charHeight += drawTimerSection(x, y, charHeight, room);
         VectorDraw.fillRectOpaque(
            (x + ScreenScale.toScreenSize(5.0F)),
            (y + charHeight),
            ScreenScale.toScreenSize(panelWidth - 10.0F),
            1.0F,
            ColorPalette.toFaintColor(ColorPalette.LIME)
         );
         charHeight += 1.0F;
         charHeight += drawContentSection(x, y, charHeight, rewards, room);
      }
   }

   /**
    * rows = ceil(count / 4). The height is a 34-unit header plus 60 units per row plus 5 units
    * between rows. For example, 8 spawns give 2 rows, so 34 + 120 + 5 = 159 units.
    */
   private static float rewardRowsHeight(int rewardCount) {
      int rows = (int)Math.ceil(rewardCount / 4.0F);
      return ScreenScale.toScreenSize(34 + (rows * 60 + 5 * (rows - 1)));
   }

   private static float measureTitleHeight(String title) {
      return ScreenScale.toScreenSize(10.0F) + VectorDraw.measureTextBoxHeight("Bender", title, panelWidth, 20.0F);
   }

   /**
    * A charcoal fill one pixel larger than the card on each side, then a border in a faint version
    * of the given colour.
    */
   private static void drawCardBackground(int x, int y, float height, int color) {
      VectorDraw.fillRectOpaque(x - 1, y - 1, ScreenScale.toScreenSize(panelWidth) + 2.0F, (int)height + 2, ColorPalette.CHARCOAL);
      VectorDraw.fillRectWithBorder((float)x, (float)y, ScreenScale.toScreenSize(panelWidth), (int)height, 1.0F, ColorPalette.CHARCOAL, ColorPalette.toFaintColor(color));
   }
}
