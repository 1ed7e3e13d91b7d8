/*
 * Draws a weapon's info tooltip at (x, y) as a stack of outlined boxes 300 design units wide: a
 * header with the item name, a status box, then six stat rows. Every position and box size passes
 * through ScreenScale.toScreenSize, so the layout is written in design units and scaled where it
 * is used, while font sizes are passed unscaled. The status box grows by 18 units for each of two
 * optional lines, and the stat rows are pushed down by the same amounts. renderInfo stores the
 * drawn height in a field, and getContentHeight only returns that stored value.
 */
package unnamed;

public class ItemInfoTooltip extends ItemInfoPanel {
   /**
    * Distance in screen units from the y given to renderInfo down to the top edge of the last stat
    * row; only renderInfo writes it.
    */
   private float height;

   @Override
   public void renderInfo(int x, int y, ItemStack stack) {
      // The cast assumes the stack holds a Weapon; any other item throws ClassCastException before
      // anything is drawn.
      Weapon weapon = (Weapon)stack.getItem();
      float leftX = x + ScreenScale.toScreenSize(15.0F);
      float labelY = y;
      // Right edge for the right-aligned values, 3 design units inside the 300-wide boxes; it is
      // scaled at each use.
      float valueOffset = 297.0F;
      VectorDraw.fillAndStrokeRect(
         leftX,
         labelY,
         ScreenScale.toScreenSize(300.0F),
         ScreenScale.toScreenSize(33.0F),
         ColorPalette.DARK_GREY,
         ColorPalette.SILVER,
         1.0F
      );
      float scaledDamage = weapon.getScaledDamage(stack);
      float scaledAltDamage = weapon.getScaledAltDamage(stack);
      float bluntDamage = weapon.getBluntDamage();
      float moveSpeedPercent = weapon.getMoveSpeedPercent();
      float reloadSpeed = weapon.getReloadSpeed();
      float accuracy = weapon.getAccuracy();
      // Read once because it decides both the status box height and the shift of the rows below
      // it, and those two must agree.
      boolean noBarter = ItemBinding2.isBarterBlocked(stack);
      float fontSize = 20.0F;
      String name = weapon.getCustomName(stack);
      // A null custom name falls back to the weapon's own name.
      if (name == null) {
         name = weapon.getName();
      }

      float textWidth = VectorDraw.measureTextWidth("Bender", name, fontSize);
      // Shrinks the name only when its width plus a 12-unit margin would pass 300. At scale 1, a
      // 320-wide name gives 300/320 = 0.9375 and a font of 18.75. A 280-wide name, 292 with the
      // margin, keeps scale 1.
      float nameScale = textWidth + ScreenScale.toScreenSize(12.0F) > ScreenScale.toScreenSize(300.0F) ? ScreenScale.toScreenSize(300.0F) / textWidth : 1.0F;
      VectorDraw.drawText(
         "Bender",
         name,
         leftX + ScreenScale.toScreenSize(5.0F),
         labelY + ScreenScale.toScreenSize(16.0F),
         fontSize * nameScale,
         ColorPalette.rarityColor(stack.getItem())
      );
      // The header box is 33 tall but the next box starts 32 below, so their outlines share a row
      // of pixels.
      labelY += ScreenScale.toScreenSize(32.0F);
      // A base height of 75 fits the flag line plus three rows; each optional line adds 18, so
      // both flags give 111.
      float boxHeight = ScreenScale.toScreenSize(75.0F);
      if (noBarter) {
         boxHeight += ScreenScale.toScreenSize(18.0F);
      }

      if (weapon.getFlags().contains(ItemBinding2.RAD_WATER)) {
         boxHeight += ScreenScale.toScreenSize(18.0F);
      }

      VectorDraw.fillAndStrokeRect(
         leftX, labelY, ScreenScale.toScreenSize(300.0F), boxHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F
      );
      // PERSONAL is tested before NOT_DROPPED, so an item with both flags shows only the personal
      // line. A bound item shows its owner's name there, an unbound one a placeholder.
      if (weapon.getFlags().contains(ItemBinding2.PERSONAL)) {
         VectorDraw.drawText(
            "Bender", "Персональный", leftX + ScreenScale.toScreenSize(5.0F), labelY + ScreenScale.toScreenSize(11.0F), 16.0F, 12632256
         );
         VectorDraw.drawTextLine(
            "Bender",
            ItemBinding2.isBound(stack) ? ItemBinding2.getOwnerName(stack) : "при использ.",
            leftX + ScreenScale.toScreenSize(valueOffset),
            labelY + ScreenScale.toScreenSize(11.0F),
            16.0F,
            16777215,
            GuiUtil.TextAlign.RIGHT
         );
      } else if (weapon.getFlags().contains(ItemBinding2.NOT_DROPPED)) {
         VectorDraw.drawText("Bender", "Невыпадающий", leftX + ScreenScale.toScreenSize(5.0F), labelY + ScreenScale.toScreenSize(11.0F), 16.0F, 12632256);
      } else {
         VectorDraw.drawText("Bender", "Выпадающий", leftX + ScreenScale.toScreenSize(5.0F), labelY + ScreenScale.toScreenSize(11.0F), 16.0F, 12599360);
      }

      // The three lines inside the status box sit 28, 46 and 64 design units below its top, each
      // 18 below the last.
      float rowStep = ScreenScale.toScreenSize(28.0F);
      VectorDraw.drawText("Bender", "Прочность", leftX + ScreenScale.toScreenSize(5.0F), labelY + rowStep, 16.0F, 12632256);
      // Current hardness as a rounded percentage of the maximum: 45 of 60 gives 75%. With a
      // maximum of zero, 0/0 is NaN and rounds to 0, while a positive value gives infinity and
      // rounds to Integer.MAX_VALUE.
      VectorDraw.drawTextLine(
         "Bender",
         Math.round(
               (float)weapon.getCurrentHardness(stack)
                  / (weapon.getMaxHardness() + (float)0.0)
                  * (float)100.0
            )
            + "%",
         leftX + ScreenScale.toScreenSize(valueOffset),
         labelY + rowStep,
         16.0F,
         16777215,
         GuiUtil.TextAlign.RIGHT
      );
      float weightOffset = rowStep + ScreenScale.toScreenSize(18.0F);
      VectorDraw.drawText("Bender", "Вес", leftX + ScreenScale.toScreenSize(5.0F), labelY + weightOffset, 16.0F, 12632256);
      VectorDraw.drawTextLine(
         "Bender",
         weapon.getWeight() + " кг",
         leftX + ScreenScale.toScreenSize(valueOffset),
         labelY + weightOffset,
         16.0F,
         16777215,
         GuiUtil.TextAlign.RIGHT
      );
      float armorOffset = weightOffset + ScreenScale.toScreenSize(18.0F);
      VectorDraw.drawText("Bender", "Противогаз", leftX + ScreenScale.toScreenSize(5.0F), labelY + armorOffset, 16.0F, 12632256);
      String accessText = "Недоступен";
      int accessColor = ColorPalette.DARK_RED;
      // GASMASK_ALLOWED takes precedence over GASMASK_INTEGRATED; with neither flag, the default
      // text and colour above remain.
      if (weapon.getFlags().contains(ItemBinding2.GASMASK_ALLOWED)) {
         accessText = "Доступен";
         accessColor = ColorPalette.LIME;
      } else if (weapon.getFlags().contains(ItemBinding2.GASMASK_INTEGRATED)) {
         accessText = "Встроенный";
         accessColor = ColorPalette.ORANGE_ALT;
      }

      VectorDraw.drawTextLine(
         "Bender", accessText, leftX + ScreenScale.toScreenSize(valueOffset), labelY + armorOffset, 16.0F, accessColor, GuiUtil.TextAlign.RIGHT
      );
      // Optional lines stack from 82 units down: with both flags, the RAD_WATER line sits at 82
      // and the barter line at 100.
      float extraOffset = armorOffset + ScreenScale.toScreenSize(18.0F);
      if (weapon.getFlags().contains(ItemBinding2.RAD_WATER)) {
         VectorDraw.drawText(
            "Bender",
            "Система замкнутого дыхания",
            leftX + ScreenScale.toScreenSize(5.0F),
            labelY + extraOffset,
            16.0F,
            8716153
         );
         extraOffset += ScreenScale.toScreenSize(18.0F);
      }

      if (noBarter) {
         VectorDraw.drawText(
            "Bender",
            "Нельзя использовать для бартера",
            leftX + ScreenScale.toScreenSize(5.0F),
            labelY + extraOffset,
            16.0F,
            16729670
         );
      }

      float smallFont = 18.0F;
      // Repeats the same 18-unit increments that were added to boxHeight, so the stat rows start
      // below the grown status box; the two blocks must change together.
      if (noBarter) {
         labelY += ScreenScale.toScreenSize(18.0F);
      }

      if (weapon.getFlags().contains(ItemBinding2.RAD_WATER)) {
         labelY += ScreenScale.toScreenSize(18.0F);
      }

      // The first stat row starts 74 below the status box top, one less than its base height of
      // 75, so the borders overlap.
      float durabilityY = labelY + ScreenScale.toScreenSize(74.0F);
      VectorDraw.fillAndStrokeRect(
         leftX, durabilityY, ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(26.0F), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F
      );
      VectorDraw.drawText(
         "Bender", "Пулестойкость: ", leftX + ScreenScale.toScreenSize(4.0F), durabilityY + ScreenScale.toScreenSize(13.0F), smallFont, 12632256
      );
      // The bracketed figure is 100 / (1 - v/100): 50 shows [200.0] and 20 shows [125.0]. At
      // exactly 100 the float division gives infinity.
      VectorDraw.drawTextLine(
         "Bender",
         NumberFormats.formatOneDecimal(scaledDamage)
            + "% ["
            + NumberFormats.formatOneDecimal(100.0F / (1.0F - scaledDamage / 100.0F))
            + "]",
         leftX + ScreenScale.toScreenSize(valueOffset),
         durabilityY + ScreenScale.toScreenSize(13.0F),
         smallFont,
         16777215,
         GuiUtil.TextAlign.RIGHT
      );
      // Each stat row is 26 tall and the next starts 25 lower, so neighbouring outlines share a
      // pixel row.
      float resistanceY = durabilityY + ScreenScale.toScreenSize(25.0F);
      VectorDraw.fillAndStrokeRect(
         leftX, resistanceY, ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(26.0F), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F
      );
      VectorDraw.drawText(
         "Bender", "Защита от разрыва: ", leftX + ScreenScale.toScreenSize(4.0F), resistanceY + ScreenScale.toScreenSize(13.0F), smallFont, 12632256
      );
      VectorDraw.drawTextLine(
         "Bender",
         NumberFormats.formatOneDecimal(scaledAltDamage),
         leftX + ScreenScale.toScreenSize(valueOffset),
         resistanceY + ScreenScale.toScreenSize(13.0F),
         smallFont,
         16777215,
         GuiUtil.TextAlign.RIGHT
      );
      float speedY = resistanceY + ScreenScale.toScreenSize(25.0F);
      VectorDraw.fillAndStrokeRect(leftX, speedY, ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(26.0F), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText("Bender", "Скорость: ", leftX + ScreenScale.toScreenSize(4.0F), speedY + ScreenScale.toScreenSize(13.0F), smallFont, 12632256);
      VectorDraw.drawTextLine(
         "Bender",
         NumberFormats.formatOneDecimal(moveSpeedPercent),
         leftX + ScreenScale.toScreenSize(valueOffset),
         speedY + ScreenScale.toScreenSize(13.0F),
         smallFont,
         16777215,
         GuiUtil.TextAlign.RIGHT
      );
      float radiationY = speedY + ScreenScale.toScreenSize(25.0F);
      VectorDraw.fillAndStrokeRect(leftX, radiationY, ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(26.0F), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText("Bender", "Вывод радиации: ", leftX + ScreenScale.toScreenSize(4.0F), radiationY + ScreenScale.toScreenSize(13.0F), smallFont, 12632256);
      VectorDraw.drawTextLine(
         "Bender",
         NumberFormats.formatOneDecimal(bluntDamage),
         leftX + ScreenScale.toScreenSize(valueOffset),
         radiationY + ScreenScale.toScreenSize(13.0F),
         smallFont,
         16777215,
         GuiUtil.TextAlign.RIGHT
      );
      float vulnerabilityY = radiationY + ScreenScale.toScreenSize(25.0F);
      VectorDraw.fillAndStrokeRect(leftX, vulnerabilityY, ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(26.0F), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText(
         "Bender",
         "Восст. выносливости: ",
         leftX + ScreenScale.toScreenSize(4.0F),
         vulnerabilityY + ScreenScale.toScreenSize(13.0F),
         smallFont,
         12632256
      );
      VectorDraw.drawTextLine(
         "Bender",
         NumberFormats.formatOneDecimal(reloadSpeed),
         leftX + ScreenScale.toScreenSize(valueOffset),
         vulnerabilityY + ScreenScale.toScreenSize(13.0F),
         smallFont,
         16777215,
         GuiUtil.TextAlign.RIGHT
      );
      float carryY = vulnerabilityY + ScreenScale.toScreenSize(25.0F);
      VectorDraw.fillAndStrokeRect(leftX, carryY, ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(26.0F), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText(
         "Bender", "Переносимый вес: ", leftX + ScreenScale.toScreenSize(4.0F), carryY + ScreenScale.toScreenSize(13.0F), smallFont, 12632256
      );
      VectorDraw.drawTextLine(
         "Bender",
         NumberFormats.formatOneDecimal(accuracy),
         leftX + ScreenScale.toScreenSize(valueOffset),
         carryY + ScreenScale.toScreenSize(13.0F),
         smallFont,
         16777215,
         GuiUtil.TextAlign.RIGHT
      );
      // The stored height ends at the top of the last row, not its bottom, because carryY is that
      // row's top edge.
      this.height = carryY - y;
   }

   @Override
   public float getContentHeight() {
      // Zero until the first renderInfo call; after that, the height from the most recent call.
      return this.height;
   }
}
