/*
 * Renders the info panel for an AttachmentItem stack: a title box, a box with binding state and
 * weight, then a stack of single-stat rows chosen by the part's type. Each stat row is drawn only
 * when its value is nonzero, and rows are laid out by advancing a running y coordinate, so the
 * panel's height varies with the part. renderInfo stores that height for getContentHeight, so
 * callers read it after rendering. A stack whose item is not an AttachmentItem makes the first
 * cast throw ClassCastException before anything is drawn.
 */
package unnamed;

import unnamed.GuiUtil.TextAlign;

public class WeaponModTooltip extends ItemInfoPanel {
   /**
    * Written at the end of renderInfo; getContentHeight returns 0.0 before the first render.
    */
   private float height;

   @Override
   public void renderInfo(int x, int y, ItemStack stack) {
      AttachmentItem part = (AttachmentItem)stack.getItem();
      float startX = (float)x + ScreenScale.toScreenSize(15.0F);
      float startY = (float)y;
      float boxX = startX;
      float boxY = startY;
      // Right-aligned values end at 297 of the 300-unit box width, leaving 3 units before the
      // border; labels start 5 units in, or 4 in the stat rows.
      float rightTextOffset = 297.0F;
      VectorDraw.fillAndStrokeRect(boxX, boxY, ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(33.0F), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      float titleSize = 20.0F;
      String title = part.getDisplayName(stack);
      // Only a null display name falls back to getName.
      if (title == null) {
         title = part.getName();
      }

      float titleWidth = VectorDraw.measureTextWidth("Bender", title, titleSize);
      // The ratio is taken only when titleWidth exceeds toScreenSize(300) minus toScreenSize(12),
      // so whenever that difference is positive the divisor is above zero.
      float titleScale = titleWidth + ScreenScale.toScreenSize(12.0F) > ScreenScale.toScreenSize(300.0F) ? ScreenScale.toScreenSize(300.0F) / titleWidth : 1.0F;
      VectorDraw.drawText("Bender", title, boxX + ScreenScale.toScreenSize(5.0F), boxY + ScreenScale.toScreenSize(16.0F), titleSize * titleScale, ColorPalette.rarityRawColor(stack.getItem()));
      float secondY = boxY + ScreenScale.toScreenSize(32.0F);
      // This second box is 35 units tall and holds the binding line at +11 and the weight line at
      // +25.
      VectorDraw.fillAndStrokeRect(boxX, secondY, ScreenScale.toScreenSize(300.0F), ScreenScale.toScreenSize(35.0F), ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
      // PERSONAL is checked before NOT_DROPPED, so a part with both flags shows only the personal
      // line; its right side shows the owner once bound, otherwise the placeholder text.
      if (part.getFlags().contains(ItemBinding2.PERSONAL)) {
         VectorDraw.drawText("Bender", "Персональный", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(11.0F), 16.0F, 12632256);
         VectorDraw.drawTextLine("Bender", ItemBinding2.isBound(stack) ? ItemBinding2.getOwnerName(stack) : "при использ.", boxX + ScreenScale.toScreenSize(rightTextOffset), secondY + ScreenScale.toScreenSize(11.0F), 16.0F, 16777215, TextAlign.RIGHT);
      } else if (part.getFlags().contains(ItemBinding2.NOT_DROPPED)) {
         VectorDraw.drawText("Bender", "Невыпадающий", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(11.0F), 16.0F, 12632256);
      } else {
         VectorDraw.drawText("Bender", "Выпадающий", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(11.0F), 16.0F, 12632256);
      }

      VectorDraw.drawText("Bender", "Вес", boxX + ScreenScale.toScreenSize(5.0F), secondY + ScreenScale.toScreenSize(25.0F), 16.0F, 12632256);
      // Weight comes from getScale and is printed with a kilogram suffix.
      VectorDraw.drawTextLine("Bender", part.getScale() + " кг", boxX + ScreenScale.toScreenSize(rightTextOffset), secondY + ScreenScale.toScreenSize(25.0F), 16.0F, 16777215, TextAlign.RIGHT);
      float valueSize = 18.0F;
      float rowWidth = ScreenScale.toScreenSize(300.0F);
      float rowHeight = ScreenScale.toScreenSize(26.0F);
      // The first row starts 34 units below secondY, so its border overlaps the bottom of the
      // 35-unit box by about one unit.
      float rowY = secondY + ScreenScale.toScreenSize(34.0F);
      // Part types not listed in this switch draw no stat rows and leave rowY at its start, so the
      // stored height then reaches the first row's top.
      switch(part.getPartType()) {
      case magazine:
         // Each stat row below is drawn only for a nonzero value, and a skipped row takes no
         // space, so the rows after it move up.
         if (part.getRecoilPattern() != 0) {
            VectorDraw.fillAndStrokeRect(boxX, rowY, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
            VectorDraw.drawText("Bender", "Количество патрон:", boxX + ScreenScale.toScreenSize(4.0F), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
            // Row text sits 13 units down, half of the 26-unit row height.
            VectorDraw.drawTextLine("Bender", "" + part.getRecoilPattern(), boxX + ScreenScale.toScreenSize(rightTextOffset), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
            // Advancing by rowHeight minus one unscaled pixel makes consecutive rows overlap by a
            // pixel so they share a border line; with rowHeight 26 each row starts 25 below the
            // last.
            rowY += rowHeight - 1.0F;
         }

         if (part.getAmmoType() != 0) {
            VectorDraw.fillAndStrokeRect(boxX, rowY, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
            VectorDraw.drawText("Bender", "Скорострельность:", boxX + ScreenScale.toScreenSize(4.0F), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
            VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(part.getAmmoType()) + "%", boxX + ScreenScale.toScreenSize(rightTextOffset), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
            rowY += rowHeight - 1.0F;
         }

         if (part.getVerticalRecoil() != 0.0F) {
            VectorDraw.fillAndStrokeRect(boxX, rowY, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
            VectorDraw.drawText("Bender", "Перезарядка:", boxX + ScreenScale.toScreenSize(4.0F), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
            VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(part.getVerticalRecoil()) + "%", boxX + ScreenScale.toScreenSize(rightTextOffset), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
         }
         // rowY is not advanced after the third magazine row, so when that row is drawn the stored
         // height ends at its top.
         break;
      case scope:
         // A scope has one possible row, and rowY is not advanced after it.
         if (part.getFireRate() != 0.0F) {
            VectorDraw.fillAndStrokeRect(boxX, rowY, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
            VectorDraw.drawText("Bender", "Увеличение:", boxX + ScreenScale.toScreenSize(4.0F), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
            VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(part.getFireRate()) + "x", boxX + ScreenScale.toScreenSize(rightTextOffset), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
         }
         break;
      // Muzzles can show up to five rows, advancing rowY after each drawn one except the last.
      case muzzle:
         if (part.getAimSpeed() != 0.0F) {
            VectorDraw.fillAndStrokeRect(boxX, rowY, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
            VectorDraw.drawText("Bender", "Верт. отдача:", boxX + ScreenScale.toScreenSize(4.0F), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
            VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(part.getAimSpeed()) + "%", boxX + ScreenScale.toScreenSize(rightTextOffset), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
            rowY += rowHeight - 1.0F;
         }

         if (part.getAimRecoil() != 0.0F) {
            VectorDraw.fillAndStrokeRect(boxX, rowY, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
            VectorDraw.drawText("Bender", "Гориз. отдача:", boxX + ScreenScale.toScreenSize(4.0F), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
            VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(part.getAimRecoil()) + "%", boxX + ScreenScale.toScreenSize(rightTextOffset), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
            rowY += rowHeight - 1.0F;
         }

         if (part.getSway() != 0.0F) {
            VectorDraw.fillAndStrokeRect(boxX, rowY, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
            VectorDraw.drawText("Bender", "Урон:", boxX + ScreenScale.toScreenSize(4.0F), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
            VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(part.getSway()) + "%", boxX + ScreenScale.toScreenSize(rightTextOffset), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
            rowY += rowHeight - 1.0F;
         }

         if (part.getBurstCount() != 0) {
            VectorDraw.fillAndStrokeRect(boxX, rowY, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
            VectorDraw.drawText("Bender", "Эффект. дистанция: ", boxX + ScreenScale.toScreenSize(4.0F), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
            VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(part.getBurstCount()) + "%", boxX + ScreenScale.toScreenSize(rightTextOffset), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
            rowY += rowHeight - 1.0F;
         }

         if (part.getPelletCount() != 0) {
            VectorDraw.fillAndStrokeRect(boxX, rowY, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
            VectorDraw.drawText("Bender", "Макс. дистанция: ", boxX + ScreenScale.toScreenSize(4.0F), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
            VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(part.getPelletCount()) + "%", boxX + ScreenScale.toScreenSize(rightTextOffset), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
         }
         break;
      // These four types share the same two rows as a muzzle's first two, with rowY advanced only
      // after the first.
      case butt:
      case handlepistol:
      case lcu:
      case handle:
         if (part.getAimSpeed() != 0.0F) {
            VectorDraw.fillAndStrokeRect(boxX, rowY, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
            VectorDraw.drawText("Bender", "Верт. отдача:", boxX + ScreenScale.toScreenSize(4.0F), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
            VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(part.getAimSpeed()) + "%", boxX + ScreenScale.toScreenSize(rightTextOffset), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
            rowY += rowHeight - 1.0F;
         }

         if (part.getAimRecoil() != 0.0F) {
            VectorDraw.fillAndStrokeRect(boxX, rowY, rowWidth, rowHeight, ColorPalette.DARK_GREY, ColorPalette.SILVER, 1.0F);
            VectorDraw.drawText("Bender", "Гориз. отдача:", boxX + ScreenScale.toScreenSize(4.0F), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 12632256);
            VectorDraw.drawTextLine("Bender", NumberFormats.formatOneDecimal(part.getAimRecoil()) + "%", boxX + ScreenScale.toScreenSize(rightTextOffset), rowY + ScreenScale.toScreenSize(13.0F), valueSize, 16777215, TextAlign.RIGHT);
         }
      }

      // Height runs from y to the last position rowY reached, which is the top of the final row
      // slot rather than the bottom of the last drawn row.
      this.height = rowY - (float)y;
   }

   @Override
   public float getContentHeight() {
      return this.height;
   }
}
