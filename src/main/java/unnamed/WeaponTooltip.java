/*
 * Renders the info panel for a GunItem stack: a title box, a box with binding state, durability
 * percentage, weight and an optional barter warning, then nine stat rows that are always drawn.
 * Stat values are read from the gun and formatted up front, then placed in rows whose y positions
 * chain from one another. When the stack is barter-blocked, the middle box grows and every row
 * below shifts down by the same amount. renderInfo stores the resulting height, which
 * getContentHeight returns afterwards.
 */
package unnamed;

import unnamed.GuiUtil.TextAlign;

public class WeaponTooltip extends ItemInfoPanel {
   /**
    * Written by renderInfo; 0.0 until the first call.
    */
   private float height;

   @Override
   public void renderInfo(int x, int y, ItemStack stack) {
      // The stack must hold a GunItem, else this cast throws ClassCastException before anything is
      // drawn.
      GunItem gun = (GunItem)stack.getItem();
      float startX = (float)x + ScreenScale.toScreenSize(15.0F);
      float startY = (float)y;
      float boxX = startX;
      float boxY = startY;
      float rightTextOffset = 297.0F;
      VectorDraw.fillAndStrokeRect(boxX, boxY, ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(33.0F), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      // All stat values are fetched before drawing starts; most getters take the stack, while
      // getProjectileCount, getSpread, getMaxDurability and getScale read only the gun.
      float damage = gun.getScaledDamage(stack);
      int spreadCount = gun.getProjectileCount();
      int magazineCapacity = gun.getMagazineCapacity(stack);
      int ammoCost = gun.getLoadedAmmo(stack);
      String maxRange = NumberFormats.formatOneDecimal(gun.getMaxRange(stack));
      String effectiveRange = NumberFormats.formatOneDecimal(gun.getEffectiveRange(stack));
      String fireRate = NumberFormats.formatOneDecimal(gun.getFireRate(stack)) + " В/М";
      String verticalRecoil = NumberFormats.formatTwoDecimals(gun.getVerticalRecoil(stack));
      String horizontalRecoil = NumberFormats.formatTwoDecimals(gun.getHorizontalRecoil(stack));
      // barterOnly drives three things below: the taller middle box, the extra warning line, and
      // the downward shift of every stat row.
      boolean barterOnly = ItemBinding2.isBarterBlocked(stack);
      float titleSize = 20.0F;
      String displayName = gun.getDisplayName(stack);
      // A gun with no display name gives the text "null" (GunItem adds its grade to it).
      if (displayName == null || displayName.equals("null")) {
         displayName = gun.getName();
      }

      float titleWidth = VectorDraw.measureTextWidth("Bender", displayName, titleSize);
      // With toScreenSize returning its input, a 350-wide title gives 300/350 ≈ 0.857 and a drawn
      // size of about 17.1; anything up to 288 wide stays at 20.
      float titleScale = titleWidth + ScreenScale.toScreenSize(12.0F) > ScreenScale.toScreenSize(300.0F) ? ScreenScale.toScreenSize(300.0F) / titleWidth : 1.0F;
      VectorDraw.drawText("Bender", displayName, boxX + ScreenScale.toScreenSize(5.0F), boxY + ScreenScale.toScreenSize(16.0F), titleSize * titleScale, ColorPalette.rarityRawColor(stack.getItem()));
      float secondY = boxY + ScreenScale.toScreenSize(32.0F);
      // The middle box is 55 units tall for three lines at +11, +28 and +44, and 72 when the
      // barter warning needs a fourth line at +59.
      float boxHeight = ScreenScale.toScreenSize(55.0F);
      if (barterOnly) {
         boxHeight += ScreenScale.toScreenSize(17.0F);
      }

      VectorDraw.fillAndStrokeRect(boxX, secondY, ScreenScale.toScreenSize(300.0F), boxHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      float textSize = 16.0F;
      // PERSONAL wins over NOT_DROPPED; a personal gun shows its owner's name once bound, or the
      // placeholder text until then.
      if (gun.getFlags().contains(ItemBinding2.PERSONAL)) {
         VectorDraw.drawText("Bender", "Персональный", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(11.0F), textSize, 12632256);
         VectorDraw.drawTextLine("Bender", ItemBinding2.isBound(stack) ? ItemBinding2.getOwnerName(stack) : "при использ.", boxX + ScreenScale.toScreenSize(rightTextOffset), secondY + ScreenScale.toScreenSize(11.0F), textSize, 16777215, TextAlign.RIGHT);
      } else if (gun.getFlags().contains(ItemBinding2.NOT_DROPPED)) {
         VectorDraw.drawText("Bender", "Невыпадающий", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(11.0F), textSize, 12632256);
      } else {
         VectorDraw.drawText("Bender", "Выпадающий", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(11.0F), textSize, 12632256);
      }

      VectorDraw.drawText("Bender", "Прочность", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(28.0F), textSize, 12632256);
      // Durability is rounded to a whole percent: 750 of 1000 gives 75%. With a maximum of 0, the
      // float division yields NaN, shown as 0, when durability is also 0, or Infinity, shown as
      // 2147483647, when it is positive.
      VectorDraw.drawTextLine("Bender", Math.round((float)gun.getDurability(stack) / ((float)gun.getMaxDurability() + 0.0F) * 100.0F) + "%", boxX + ScreenScale.toScreenSize(rightTextOffset), secondY + ScreenScale.toScreenSize(28.0F), textSize, 16777215, TextAlign.RIGHT);
      VectorDraw.drawText("Bender", "Вес", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(44.0F), textSize, 12632256);
      VectorDraw.drawTextLine("Bender", gun.getScale() + " кг", boxX + ScreenScale.toScreenSize(rightTextOffset), secondY + ScreenScale.toScreenSize(44.0F), textSize, 16777215, TextAlign.RIGHT);
      if (barterOnly) {
         // Drawn at the unshifted secondY, so this must run before secondY is moved down below.
         VectorDraw.drawText("Bender", "Нельзя использовать для бартера", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(59.0F), textSize, 16729670);
      }

      float rowWidth = ScreenScale.toScreenSize(300.0F);
      float rowHeight = ScreenScale.toScreenSize(26.0F);
      if (barterOnly) {
         // Shifts the stat rows by the same 17 units the middle box grew, keeping the first row on
         // the box's bottom edge: 54 + 17 = 71, against a box bottom at 72.
         secondY += ScreenScale.toScreenSize(17.0F);
      }

      // The first row starts 54 units below secondY, one unit above the bottom of the 55-unit box,
      // so their borders overlap.
      float rowY1 = secondY + ScreenScale.toScreenSize(54.0F);
      float valueSize = 18.0F;
      VectorDraw.fillAndStrokeRect(boxX, rowY1, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText("Bender", "Урон: ", boxX + ScreenScale.toScreenSize(4.0F), rowY1 + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
      // Shown damage is per-projectile damage times projectile count: 12.5 × 8 gives 100 before
      // formatting.
      VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(damage * (float)spreadCount), boxX + ScreenScale.toScreenSize(rightTextOffset), rowY1 + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
      // Each row starts rowHeight minus one unscaled pixel below the last, so neighbouring borders
      // overlap by a pixel; with rowHeight 26 the nine rows start 25 apart.
      float rowY2 = rowY1 + (rowHeight - 1.0F);
      VectorDraw.fillAndStrokeRect(boxX, rowY2, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText("Bender", "Скорострельность: ", boxX + ScreenScale.toScreenSize(4.0F), rowY2 + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
      VectorDraw.drawTextLine("Bender", fireRate, boxX + ScreenScale.toScreenSize(rightTextOffset), rowY2 + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
      float rowY3 = rowY2 + (rowHeight - 1.0F);
      VectorDraw.fillAndStrokeRect(boxX, rowY3, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText("Bender", "Эффект. дистанция: ", boxX + ScreenScale.toScreenSize(4.0F), rowY3 + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
      VectorDraw.drawTextLine("Bender", effectiveRange, boxX + ScreenScale.toScreenSize(rightTextOffset), rowY3 + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
      float rowY4 = rowY3 + (rowHeight - 1.0F);
      VectorDraw.fillAndStrokeRect(boxX, rowY4, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText("Bender", "Макс. дистанция: ", boxX + ScreenScale.toScreenSize(4.0F), rowY4 + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
      VectorDraw.drawTextLine("Bender", maxRange, boxX + ScreenScale.toScreenSize(rightTextOffset), rowY4 + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
      float rowY5 = rowY4 + (rowHeight - 1.0F);
      VectorDraw.fillAndStrokeRect(boxX, rowY5, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText("Bender", "Разброс от бедра: ", boxX + ScreenScale.toScreenSize(4.0F), rowY5 + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
      // Only the first element of the spread array is shown, using default string conversion
      // rather than NumberFormats; an empty array throws ArrayIndexOutOfBoundsException.
      VectorDraw.drawTextLine("Bender", "" + gun.getSpread()[0], boxX + ScreenScale.toScreenSize(rightTextOffset), rowY5 + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
      float rowY6 = rowY5 + (rowHeight - 1.0F);
      VectorDraw.fillAndStrokeRect(boxX, rowY6, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText("Bender", "Гориз. отдача: ", boxX + ScreenScale.toScreenSize(4.0F), rowY6 + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
      VectorDraw.drawTextLine("Bender", horizontalRecoil, boxX + ScreenScale.toScreenSize(rightTextOffset), rowY6 + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
      float rowY7 = rowY6 + (rowHeight - 1.0F);
      VectorDraw.fillAndStrokeRect(boxX, rowY7, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText("Bender", "Верт. отдача: ", boxX + ScreenScale.toScreenSize(4.0F), rowY7 + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
      VectorDraw.drawTextLine("Bender", verticalRecoil, boxX + ScreenScale.toScreenSize(rightTextOffset), rowY7 + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
      float rowY8 = rowY7 + (rowHeight - 1.0F);
      VectorDraw.fillAndStrokeRect(boxX, rowY8, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText("Bender", "Емкость магазина: ", boxX + ScreenScale.toScreenSize(4.0F), rowY8 + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
      // Shows loaded rounds over magazine capacity, for example 17/30.
      VectorDraw.drawTextLine("Bender", ammoCost + "/" + magazineCapacity, boxX + ScreenScale.toScreenSize(rightTextOffset), rowY8 + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
      float rowY9 = rowY8 + (rowHeight - 1.0F);
      VectorDraw.fillAndStrokeRect(boxX, rowY9, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      VectorDraw.drawText("Bender", "Патрон: ", boxX + ScreenScale.toScreenSize(4.0F), rowY9 + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
      // The ammo name is the localized text for the ammo's unlocalized name plus ".name".
      VectorDraw.drawTextLine("Bender", Translations.translate(gun.getAmmo().getUnlocalizedName() + ".name"), boxX + ScreenScale.toScreenSize(rightTextOffset), rowY9 + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
      // Height ends at the top of the ninth row, measured from y.
      this.height = rowY9 - (float)y;
   }

   @Override
   public float getContentHeight() {
      return this.height;
   }
}
