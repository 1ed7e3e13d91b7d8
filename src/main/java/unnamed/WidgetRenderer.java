/*
 * Static drawing routines for composite widgets built from VectorDraw primitives and ColorPalette
 * colours: progress bars, labelled icons, a striped frame and a slider. Fixed pixel offsets go
 * through toScreenSize.
 */
package unnamed;

import static unnamed.ScreenScale.toScreenSize;

import java.util.Arrays;

import org.lwjgl.nanovg.NVGColor;

public class WidgetRenderer {

    public static void drawProgressBar(float x, float y, float w, float h, float value) {
        // value is a fraction from 0 to 1; a box of 51 scaled units at the right end holds the
        // percent text, and heights under 5 are raised to 5.
        VectorDraw.fillAndStrokeRect(x, y, w, Math.max(5, h), ColorPalette.MAROON_DARK, ColorPalette.DARK_RED, 1);// Background
        VectorDraw.fillAndStrokeRect(x+w-toScreenSize(51), y, toScreenSize(51), Math.max(5, h), ColorPalette.MAROON_DARK, ColorPalette.DARK_RED, 1);// Background
        if (value > 0) {
            // The fill spans the width minus the text box and a 2-unit inset on each side; with
            // toScreenSize(50) at 50, w 300 and value 0.5 give 123.
            VectorDraw.fillRect(x + 2, y + 2, ((w - toScreenSize(50) - 4) * value), Math.max(1, h - 4), ColorPalette.DARK_RED, 1);// Progress
        }
        // The cast truncates, so 0.456 shows as 45%.
        VectorDraw.drawTextLine("Bender", (int) (value * 100) + "%", (int)(x + w) - toScreenSize(23), (int)(y + (h / 2)) + toScreenSize(2), 18, ColorPalette.WHITE_OPAQUE, GuiUtil.TextAlign.CENTERED);// Text
    }

    /**
     * Same layout without the text box; the fill uses barColorRgb opaque and spans (w - 4) *
     * value.
     */
    public static void drawColoredBar(float x, float y, float w, float h, float value, int bgColorRgb, int barColorRgb) {
        VectorDraw.fillAndStrokeRect(x, y, w, Math.max(5, h), bgColorRgb, barColorRgb, 1);// Background
        if (value > 0) {
            VectorDraw.fillRectOpaque(x + 2, y + 2, ((w - 4) * value), Math.max(1, h - 4), barColorRgb);// Progress
        }
    }

    /**
     * label with icon to the left.
     */
    public static void drawIconLabel(int iconTextureId, float x, float y, float fullw, float h, String label, int textColorAndBg, int traderColor) {
        VectorDraw.fillAndStrokeRect(x, y, fullw, h, textColorAndBg, ColorPalette.toFaintColor(traderColor), 1);// Background

        // background
        VectorDraw.fillRect(x + 2, y + 2, h - 4, h - 4, traderColor, 0.1f);// square background
        // The icon square is h - 4 inset by 2, and the icon is drawn at 65% of h, centred in it.
        VectorDraw.drawImageCentered(iconTextureId, x + h / 2, y + h / 2, h * 0.65f, h * 0.65f);

        VectorDraw.drawText("Bender", label, x + h + toScreenSize(8), y + (h / 2), 18, traderColor);
    }

    public static void drawIconLabelSized(int iconTextureId, float x, float y, float fullw, float h, String label, int fontSize, int textColorAndBg, int traderColor) {
        VectorDraw.fillAndStrokeRect(x, y, fullw, h, textColorAndBg, ColorPalette.toFaintColor(traderColor), 1);// Background

        // background
        VectorDraw.fillRect(x + 2, y + 2, h - 4, h - 4, traderColor, 0.1f);// square background
        VectorDraw.drawImageCentered(iconTextureId, x + h / 2, y + h / 2, h * 0.75f, h * 0.75f);

        // Unlike drawIconLabel, the gap before the text is a quarter of fontSize and the icon is
        // 75% of h.
        VectorDraw.drawText("Bender", label, x + h + toScreenSize(fontSize / 4f), y + (h / 2), fontSize, traderColor);
    }

    public static void drawStripedFrame(float x, float y, float fullw, float h, int stripeColorRgb, int bgFillColorRgb, int stripeW) {
        NVGColor.create().r(((bgFillColorRgb >> 16) & 0xFF) / 255f).g(((bgFillColorRgb >> 8) & 0xFF) / 255f)
                .b((bgFillColorRgb & 0xFF) / 255f).a(((bgFillColorRgb >> 24) & 0xFF) / 255f);
        NVGColor.create().r(((stripeColorRgb >> 16) & 0xFF) / 255f).g(((stripeColorRgb >> 8) & 0xFF) / 255f)
                .b((stripeColorRgb & 0xFF) / 255f).a(((stripeColorRgb >> 24) & 0xFF) / 255f);
        // Antialiasing stays off for the stripes and border and is switched back on at the end.
        VectorDraw.disableAntiAlias();
        // Three stripe passes, each wider and fainter: 75 units at full alpha, 150 at half, 225 at
        // a quarter. Each pass draws a bracket at the left edge, an open box centred on the middle
        // and a bracket at the right edge.
        float widths[] = {75, 150, 225};
        float alphas[] = {1, 0.5f, 0.25f};
        for (int i = 0; i < widths.length; i++) {
            // hardcoded num of stripes
            float v1 = toScreenSize(widths[i]);
            VectorDraw.drawPolyline(Arrays.asList((x + v1), y, x, y, x, y + h, (x + v1), y + h), stripeColorRgb, stripeW, alphas[i]);
            VectorDraw.drawPolyline(Arrays.asList(
                    (x + fullw / 2 - v1), y, (x + fullw / 2 + v1), y, (x + fullw / 2 + v1), y + h, (x + fullw / 2 - v1), y + h
            ), stripeColorRgb, stripeW, alphas[i]);
            VectorDraw.drawPolyline(Arrays.asList(
                    (x + fullw - v1), y, (x + fullw), y, (x + fullw), y + h, (x + fullw - v1), y + h
            ), stripeColorRgb, stripeW, alphas[i]);
        }

        //Frame border
        VectorDraw.strokeRect(x - stripeW / 2f, y - stripeW / 2f, fullw + stripeW, h + stripeW, stripeW, ColorPalette.toFaintColor(stripeColorRgb));

        // The fill is inset by half the stripe width, so it starts where the edge lines end inward
        // rather than covering them.
        VectorDraw.fillRectOpaque(x + stripeW / 2f, y + stripeW / 2f, fullw - stripeW, h - stripeW, bgFillColorRgb);
        VectorDraw.enableAntiAlias();
    }

    public static void drawSlider(float x, float y, float w, float h, String title, int colorPrimary, int colorSecondary, int accentColor, float value, float frameScale, float t, int iconId) {
        VectorDraw.drawInsetBoxScaled(x + (h / 2), y, w - h, h, colorPrimary, colorSecondary, 1, frameScale, t);
        // Here value runs 0 to 100: w 200, h 20 and value 50 give a fill of (200 - 20 - 6) * 50 /
        // 100 = 87.
        VectorDraw.fillRect(x + (h / 2) + 3, y + 3, ((w - h - 6) * value) / 100, h - 6, colorSecondary, t);

        VectorDraw.drawTextBoxedShadow("Bender", title, x + (w / 2) - toScreenSize(70), y + (h / 2), 140, 18, colorSecondary, GuiUtil.TextAlign.CENTERED);

        // Markers sit at both ends, centred h/2 in from each edge; the value is printed on the
        // right one and the icon on the left.
        VectorDraw.fillAndStrokeInnerPolygon(x + w - (h / 2), y + (h / 2), 4, h + 6, accentColor, ColorPalette.toFaintColor(colorSecondary), 1.5f, 1);
        // Alignment is middle-centre only for the number and is reset to middle-left right after.
        VectorDraw.setTextAlignMiddleCenter();
        VectorDraw.drawTextShadow("Bender", String.format("%.0f", value), x + w - (h / 2), y + (h / 2), 16, colorSecondary);
        VectorDraw.setTextAlignMiddleLeft();

        VectorDraw.fillAndStrokeInnerPolygon(x + (h / 2), y + (h / 2), 4, h + 6, accentColor, ColorPalette.toFaintColor(colorSecondary), 1.5f, 1);
        VectorDraw.strokePolygonPartial(x + (h / 2), y + (h / 2), 4, h, colorSecondary, 1, 1, value / 100);

        VectorDraw.drawImageCentered(iconId, x + (h / 2), y + (h / 2), h * 0.45f, h * 0.45f);
    }

}
