/*
 * Draws centred on-screen labels for a targeted object. drawAnyLabel picks the title by the
 * object's runtime type, and every path ends in drawLabel, which puts the title at offsetY and a
 * white subtitle 25 scaled units below. The class also draws a circular progress ring at the
 * screen centre and eases a float towards a target.
 */
package unnamed;

public class MapLabelRenderer {
   /**
    * Checks run in order and the first matching type wins; an object of none of the four types
    * draws nothing.
    */
   public static void drawAnyLabel(String font, Object player, float offsetY, float gap, String extra) {
      if (player instanceof EntityItem) {
         drawMobLabel(font, (EntityItem)player, offsetY, gap, extra);
      } else if (player instanceof PreviewModel) {
         drawPlayerLabel(font, (PreviewModel)player, offsetY, gap, extra);
      } else if (player instanceof PlayerEntity2) {
         drawEntityLabel(font, (PlayerEntity2)player, offsetY, gap, extra);
      } else if (player instanceof LootSpawnBlock) {
         drawInteractionLabel(font, offsetY, gap, extra);
      }

   }

   public static void drawPlayerRing(float offset, float ignored) {
      // The dark full circle is drawn first so the orange arc, from 0 to 360 times offset degrees,
      // sits on top; for example, offset 0.5 fills half the ring. The second parameter is not
      // read.
      VectorDraw.strokeCircle(ScreenScale.centerX + 0.5F, ScreenScale.centerY + 0.5F, 16.0F, 5.0F, ColorPalette.BLACK_SOFT);
      VectorDraw.strokeArc(ScreenScale.centerX + 0.5F, ScreenScale.centerY + 0.5F, 16.0F, 0.0F, 360.0F * offset, ColorPalette.ORANGE_ALT, 2.0F);
   }

   public static void drawPlayerLabel(String font, PreviewModel player, float offsetY, float gap, String extra) {
      // Players in the Mutants group, in the other named group, or invisible get no label at all,
      // not even the subtitle.
      if (!player.group.name.equals("Mutants") && !player.group.name.equals("\u041c\u0430\u0440\u043e\u0434\u0451\u0440") && !player.isInvisible()) {
         drawLabel(font, player.getGameProfile().getName(), extra, offsetY, gap, 16777215);
      }

   }

   public static void drawEntityLabel(String font, PlayerEntity2 player, float offsetY, float gap, String extra) {
      drawLabel(font, player.getDisplayNameCached(), extra, offsetY, gap, 16777215);
   }

   public static void drawInteractionLabel(String font, float offsetY, float gap, String extra) {
      drawLabel(font, "\u0412\u0437\u0430\u0438\u043c\u043e\u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0435", extra, offsetY, gap, 16777215);
   }

   public static void drawMobLabel(String font, EntityItem mob, float offsetY, float gap, String extra) {
      ItemStack stack = mob.getEntityItem();
      Item item = stack.getItem();
      String label = stack.getDisplayName();
      // Metro items may supply their own label; a null, empty or literal "null" result falls back
      // to the stack's display name.
      if (item instanceof MetroItem) {
         label = ((MetroItem)item).getItemLabel(stack);
      }

      if (label == null || label.isEmpty() || label.equals("null")) {
         label = stack.getDisplayName();
      }

      drawLabel(font, label, extra, offsetY, gap, 16777215);
   }

   public static void drawLabel(String font, String title, String subtitle, float offsetY, float gap, int color) {
      if (title != null) {
         VectorDraw.drawTextLine(font, title, ScreenScale.centerX, offsetY, gap, color, GuiUtil.TextAlign.CENTERED);
      }

      // The subtitle line is always drawn in 0xFFFFFF, whatever color was passed and even when the
      // title is null.
      offsetY += ScreenScale.toScreenSize(25.0F);
      VectorDraw.drawTextLine(font, subtitle, ScreenScale.centerX, offsetY, gap, 16777215, GuiUtil.TextAlign.CENTERED);
   }

   /**
    * Steps towards target from either side with a signed accelerated move, and returns current
    * unchanged when the two are equal.
    */
   public static float approach(float current, float target) {
      if (current < target) {
         current = SmoothValues.moveTowardsAccel(current, target, 0.25F, 0.1F);
      } else if (current > target) {
         current = SmoothValues.moveTowardsAccel(current, target, -0.25F, -0.1F);
      }

      return current;
   }
}
