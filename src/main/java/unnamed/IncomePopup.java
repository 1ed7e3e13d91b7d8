/*
 * Draws one animated income line and manages its lifetime. drawIncome is called once per line each
 * frame with getters and setters for one income kind. While the popup is still within
 * IncomeTracker's popupDuration, it draws the line and pushes the offset down for the next line.
 * Once the duration has passed, it zeroes the start time and previous value, which tells
 * IncomeTracker to start a fresh popup on the next event.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class IncomePopup
{
    public static float drawIncome(long timestamp, long moneyAnimMillis, int startValue, Supplier<Integer> getPrevMoneyIncome, Supplier<Integer> getMoneyIncome,
                                   float offset, int multiplyBorderTexture, int min, int multiply, Consumer<Long> setMoneyAnimMillis,
                                   Consumer<Integer> setPrevMoneyIncome)
    {
        // Both sides are in milliseconds; with the default 3000, a line stays visible for three
        // seconds after the last income that restarted it.
        if (timestamp - moneyAnimMillis < IncomeTracker.instance.popupDuration)
        {
            drawIncomeLine(moneyAnimMillis, startValue, getPrevMoneyIncome.get(), getMoneyIncome.get(), offset, multiplyBorderTexture,
                    min, multiply);
            // The 40-unit step is returned so the caller can stack the next popup below this one.
            offset += 40.0F;

        }
        else
        {
            setMoneyAnimMillis.accept(0L);
            setPrevMoneyIncome.accept(0);

        }
        return offset;
    }

    /**
     * drawIncome passes startValue as value, the previous income as total, the current income as
     * zoneRespawnTime, and the last three ints as texture, cost colour and bracket colour.
     */
    private static void drawIncomeLine(long animStartMillis, int value, int total, int zoneRespawnTime, float offset, int bgTexture, int moneyBorderColor, int mulBorderColor)
    {
        float cy = ScreenScale.toScreenSize(90 + offset);
        long millis = System.currentTimeMillis();
        // Progress reaches 1 after a third of popupDuration; with 3000 ms, at 500 ms it is 0.5, so
        // counting from 0 toward 200 shows +100.
        float progress = (float)(millis - animStartMillis) / (IncomeTracker.instance.popupDuration / 3f);
        String font = "Bender";
        // Counts up from value towards total during the first third of the popup
        String cost = String.format("+%s", ClientUtils.formatThousands(value + (int) ((total - value) * (Math.min(progress, 1)))));
        String multiplier = String.format("(%s)", ClientUtils.formatThousands(zoneRespawnTime));
        float moneyTextWidth = VectorDraw.measureTextWidth(font, cost, 24F);
        float multiplyWidth = VectorDraw.measureTextWidth(font, multiplier, 24F);
        // The total width is the icon (24) plus the gaps (10 and 5) plus both text widths.
        // Subtracting half of it from 960 centres the whole group on that virtual x.
        float costWidth = moneyTextWidth + multiplyWidth + 15F + 24F;
        float bgX = 960F - costWidth / 2F;
        VectorDraw.drawImageAt(bgTexture, ScreenScale.toScreenX(bgX), cy - ScreenScale.toScreenSize(10), ScreenScale.toScreenSize(24F), ScreenScale.toScreenSize(24F));
        // 994 equals bgX + 34, which places the text after the 24-wide icon and a 10-unit gap; the
        // bracket text at 999 + moneyTextWidth follows with a 5-unit gap.
        VectorDraw.drawTextOutlined(font, cost, ScreenScale.toScreenX(994F - costWidth / 2F), cy, 20F, moneyBorderColor, ColorPalette.BLACK, 2.0F);
        VectorDraw.drawTextOutlined(font, multiplier, ScreenScale.toScreenX(999F + moneyTextWidth - costWidth / 2F), cy, 18F, mulBorderColor, ColorPalette.BLACK, 2.0F);
    }
}
