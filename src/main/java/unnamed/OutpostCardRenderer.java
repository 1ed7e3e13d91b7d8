/*
 * Draws an outpost tooltip card for a room: a background sized in advance, a title block, a status
 * block with difficulty stars, a separator, and then two item grids. render keeps a running
 * vertical offset. Each section draws at that offset below the card top and returns the height it
 * used, which is added before the next section. Sizes are design units converted by
 * ScreenScale.toScreenSize. The grid sections end the vector frame to draw item models and then
 * begin it again, so render is meant to run inside an open frame.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class OutpostCardRenderer {
   private static final GameClient textures = GameClient.getInstance();
   /**
    * Card width in design units. Most horizontal extents below are derived from it, usually minus
    * a 10-unit margin (5 on each side).
    */
   public static float panelWidth = 275.0F;

   /**
    * Draws a bordered box of the given height below the offset, then a 22-unit header strip with a
    * translated title, then the room's spawn slots in a grid. It returns the box height plus 5
    * units of spacing.
    */
   private static float drawRewardSection(int x, int y, float charHeight, float rewards, RoomData room) {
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
         Translations.translate("outpost.tooltip.rewardsHeader"),
         x + ScreenScale.toScreenSize(5.0F) + ScreenScale.toScreenSize(7.0F),
         y + ScreenScale.toScreenSize(5.0F) + charHeight + ScreenScale.toScreenSize(13.0F),
         16.0F,
         ColorPalette.WHITE
      );
      // Slots fill rows of four: 60-unit cells on a 65-unit pitch, starting 10 units from the left
      // and 34 below the offset. With six slots, the fifth and sixth go to row 1, in columns 0 and
      // 1.
      int col = 0;
      int row = 0;
      float startY = y + charHeight + ScreenScale.toScreenSize(34.0F);

      for (ItemSlot slot : room.getSpawnList()) {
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

      // Item models are drawn in a separate pass after the vector frame ends. beginFrame then
      // reopens the frame for the caller's later drawing.
      VectorDraw.endFrame();

      for (ItemSlot slot : room.getSpawnList()) {
         slot.drawItemModel();
      }

      VectorDraw.beginFrame();
      return rewards + ScreenScale.toScreenSize(5.0F);
   }

   /**
    * Same layout as the reward section, but with orange colours and the room's bonus list.
    */
   private static float drawGuaranteedRewardSection(int x, int y, float charHeight, float rewards, RoomData room) {
      VectorDraw.fillRectWithBorder(
         (x + ScreenScale.toScreenSize(5.0F)),
         (y + charHeight + ScreenScale.toScreenSize(5.0F)),
         ScreenScale.toScreenSize(panelWidth - 10.0F),
         rewards,
         1.0F,
         ColorPalette.ORANGE_LOW,
         ColorPalette.ORANGE_LOW
      );
      VectorDraw.fillRectOpaque(
         (x + ScreenScale.toScreenSize(5.0F) + 2),
         (y + charHeight + ScreenScale.toScreenSize(5.0F) + 2),
         ScreenScale.toScreenSize(panelWidth - 10.0F) - 4.0F,
         ScreenScale.toScreenSize(22.0F),
         ColorPalette.ORANGE_LOW
      );
      VectorDraw.drawText(
         "Bender",
         Translations.translate("outpost.tooltip.guarantedRewardsHeader"),
         x + ScreenScale.toScreenSize(5.0F) + ScreenScale.toScreenSize(7.0F),
         y + ScreenScale.toScreenSize(5.0F) + charHeight + ScreenScale.toScreenSize(13.0F),
         16.0F,
         ColorPalette.ORANGE_ALT
      );
      int col = 0;
      int row = 0;
      float startY = y + charHeight + ScreenScale.toScreenSize(34.0F);

      for (ItemSlot slot : room.getBonusList()) {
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

      for (ItemSlot slot : room.getBonusList()) {
         slot.drawItemModel();
      }

      VectorDraw.beginFrame();
      return rewards + ScreenScale.toScreenSize(5.0F);
   }

   /**
    * Draws two 30-unit icon rows, 35 units apart, for the schedule status and the room state,
    * followed by difficulty stars. It returns 75 units: 5 + 30 + 5 + 30 + 5.
    */
   private static float drawStatusSection(int x, int y, float charHeight, RoomData room) {
      String minutesSeconds = "";
      // more than an hour left: show hours and minutes
      if (room.getEndTime() > 3600000L) {
         minutesSeconds = ClientUtils.formatHoursMinutes(room.getRemainingMillis());
      } else {
         minutesSeconds = ClientUtils.formatMinutesSeconds(room.getRemainingMillis());
      }

      // The remaining time is appended to the label only when the schedule is CLEARED.
      WidgetRenderer.drawIconLabelSized(
         textures.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/status.png").intValue(),
         x + ScreenScale.toScreenSize(5.0F),
         y + charHeight + ScreenScale.toScreenSize(5.0F),
         ScreenScale.toScreenSize(panelWidth - 10.0F),
         ScreenScale.toScreenSize(30.0F),
         room.getSchedule().getDisplayName() + (room.getSchedule() == OutpostStatus.CLEARED ? " " + minutesSeconds : ""),
         16,
         ColorPalette.toLowAlphaColor(room.getSchedule().getColor()),
         room.getSchedule().getColor()
      );
      WidgetRenderer.drawIconLabelSized(
         textures.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/difficulty.png").intValue(),
         x + ScreenScale.toScreenSize(5.0F),
         y + charHeight + ScreenScale.toScreenSize(5.0F) + ScreenScale.toScreenSize(35.0F),
         ScreenScale.toScreenSize(panelWidth - 10.0F),
         ScreenScale.toScreenSize(30.0F),
         room.getState().getDisplayName(),
         16,
         ColorPalette.toLowAlphaColor(room.getState().getColor()),
         room.getState().getColor()
      );
      // Stars start after the state label: 45 units plus the measured label width, then 20 units
      // per star. They are centred 15 units into the second row.
      float width = VectorDraw.measureTextWidth("Bender", room.getState().getDisplayName(), 16.0F);

      for (int i = 0; i < room.getState().getDifficultyLevel(); i++) {
         VectorDraw.fillStar(
            x + ScreenScale.toScreenSize(5.0F) + ScreenScale.toScreenSize(32.0F + 13.0F) + width + ScreenScale.toScreenSize(20 * i),
            y + ScreenScale.toScreenSize(5.0F) + charHeight + ScreenScale.toScreenSize(35.0F) + ScreenScale.toScreenSize(15.0F),
            ScreenScale.toScreenSize(8.0F),
            room.getState().getColor()
         );
      }

      return ScreenScale.toScreenSize(75.0F);
   }

   /**
    * Frames the title block to the wrapped title height and returns that height, so the next
    * section goes below it.
    */
   private static float drawCard(int x, int y, RoomData room) {
      float height = measureTitleHeight(room);
      VectorDraw.drawCornerMarks(
         (float)x,
         (float)y,
         ScreenScale.toScreenSize(panelWidth),
         height,
         1.0F,
         ColorPalette.toFaintColor(room.getSchedule().getColor()),
         room.getSchedule().getColor()
      );
      VectorDraw.drawTextBoxed(
         "Bender",
         room.getTitle(),
         x + ScreenScale.toScreenSize(7.0F),
         y + ScreenScale.toScreenSize(15.0F),
         panelWidth - 20.0F,
         20.0F,
         room.getSchedule().getColor()
      );
      return height;
   }

   /**
    * A null room draws nothing. The total height is computed before any drawing so the background
    * can go down first.
    */
   public static void render(int x, int y, RoomData room) {
      if (room != null) {
         x += 15;
         float charHeight = 0.0F;
         float rewards = rewardRowsHeight(room.getRewards().size());
         float guaranteedRewards = rewardRowsHeight(room.getItemEntries().size());
         // The two grid heights, the title height and a fixed 92 units.
         float totalHeight = rewards + guaranteedRewards + measureTitleHeight(room) + ScreenScale.toScreenSize(92.0F);
         drawCardBackground(x, y, totalHeight, room);
         charHeight += drawCard(x, y, room);
         charHeight += drawStatusSection(x, y, charHeight, room);
         // A one-pixel separator at the current offset. charHeight then grows by 1 to step past
         // it.
         VectorDraw.fillRectOpaque(
            (x + ScreenScale.toScreenSize(5.0F)),
            (y + charHeight),
            ScreenScale.toScreenSize(panelWidth - 10.0F),
            1.0F,
            ColorPalette.toFaintColor(room.getSchedule().getColor())
         );
         charHeight += 1.0F;
         charHeight += drawGuaranteedRewardSection(x, y, charHeight, rewards, room);
         charHeight += drawRewardSection(x, y, charHeight, guaranteedRewards, room);
      }
   }

   /**
    * rows = ceil(count / 4). The height is a 34-unit header, 60 units per row and 5 units between
    * rows. For example, 5 items give 2 rows and 34 + 120 + 5 = 159 units, while 0 items give 34 -
    * 5 = 29.
    */
   private static float rewardRowsHeight(int rewardCount) {
      int rows = (int)Math.ceil(rewardCount / 4.0F);
      return ScreenScale.toScreenSize(34 + (rows * 60 + 5 * (rows - 1)));
   }

   private static float measureTitleHeight(RoomData room) {
      return ScreenScale.toScreenSize(10.0F) + VectorDraw.measureTextBoxHeight("Bender", room.getTitle(), panelWidth, 20.0F);
   }

   /**
    * A charcoal fill one pixel larger than the card on every side, then corner marks. The height
    * is truncated to whole pixels.
    */
   private static void drawCardBackground(int x, int y, float height, RoomData room) {
      VectorDraw.fillRectOpaque(x - 1, y - 1, ScreenScale.toScreenSize(panelWidth) + 2.0F, (int)height + 2, ColorPalette.CHARCOAL);
      VectorDraw.drawCornerMarks((float)x, (float)y, ScreenScale.toScreenSize(panelWidth), (int)height, 1.0F, ColorPalette.CHARCOAL, ColorPalette.toFaintColor(room.getSchedule().getColor()));
   }
}
