/*
 * Static drawing helpers for the region tooltips: a faction header row with an icon, and a capture
 * percentage bar. Each takes the tooltip's top-left corner and a vertical offset, and draws its
 * box 5 scaled units in from the left edge and 5 below the offset. Each returns the vertical space
 * it used, so the caller can stack the next widget.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class RegionWidgets extends UiDrawHelper {
    /**
     * Client instance fetched once when the class loads, used for texture lookups.
     */
    protected static final GameClient renderer = GameClient.getInstance();

    public static float drawHeader(int x, int y, float width, float offset, String name, int color, String iconPath) {
        float startX = (float)x + ScreenScale.toScreenSize(5.0f);
        float startY = (float)y + offset + ScreenScale.toScreenSize(5.0f);
        // width is in design units and is scaled here, so callers pass the unscaled tooltip width.
        float boxWidth = ScreenScale.toScreenSize(width - 10.0f);
        float boxHeight = ScreenScale.toScreenSize(30.0f);
        int fontSize = 16;

        VectorDraw.fillAndStrokeRect(startX, startY, boxWidth, boxHeight, ColorPalette.toLowAlphaColor(color), ColorPalette.toFaintColor(color), 1.0f);
        // Square icon well, inset 2 pixels on each side within the box height.
        VectorDraw.fillRect(startX + 2.0f, startY + 2.0f, boxHeight - 4.0f, boxHeight - 4.0f, color, 0.1f);
        VectorDraw.drawImageCentered((int)renderer.getTextureCache().loadTexture(iconPath), startX + boxHeight / 2.0f, startY + boxHeight / 2.0f, boxHeight * 0.75f, boxHeight * 0.75f);
        VectorDraw.drawText("Bender", name, startX + boxHeight + ScreenScale.toScreenSize(fontSize / 4.0f), startY + boxHeight / 2.0f, fontSize, color);

        // Fixed value: the 30-unit box plus 5 units of spacing, whatever the length of the name.
        return ScreenScale.toScreenSize(35.0f);
    }

    /**
     * progress is a percentage; it is printed with one decimal and divided by 100 to split the bar
     * between the faction color and dark red.
     */
    public static float drawCaptureBar(int x, int y, float width, Faction type, float offset, float progress) {
        float startX = (float)x + ScreenScale.toScreenSize(5.0f);
        float startY = (float)y + offset + ScreenScale.toScreenSize(5.0f);
        float boxWidth = ScreenScale.toScreenSize(width - 10.0f);
        float barY = startY + ScreenScale.toScreenSize(24.0f);
        float barWidth = boxWidth - 14.0f;
        int color = ColorPalette.factionColor(type);

        VectorDraw.fillRectWithBorder(startX, startY, boxWidth, ScreenScale.toScreenSize(45.0f), 1.0f, ColorPalette.toLowAlphaColor(color), ColorPalette.toFaintColor(color));

        VectorDraw.drawText("Bender", "\u041f\u0440\u043e\u0446\u0435\u043d\u0442 \u0437\u0430\u0445\u0432\u0430\u0442\u0430", startX + 5.0f, barY - ScreenScale.toScreenSize(12.0f), 16.0f, color);

        VectorDraw.drawTextLine("Bender", String.format("%.1f", progress) + "%", startX + boxWidth - 3.0f, barY - ScreenScale.toScreenSize(12.0f), 16.0f, color, GuiUtil.TextAlign.RIGHT);

        VectorDraw.strokeRect(startX + 5.0f, barY, boxWidth - 10.0f, Math.max(5.0f, ScreenScale.toScreenSize(15.0f)), 1.0f, ColorPalette.factionFaintColor(type));

        // Example: progress 25 with a barWidth of 186 gives a 46.5-wide filled part in the faction
        // color, followed by a 139.5-wide dark red remainder starting right after it.
        VectorDraw.fillRectOpaque(startX + 7.0f, barY + 2.0f, progress / 100.0f * barWidth, Math.max(1.0f, ScreenScale.toScreenSize(11.0f)), color);
        VectorDraw.fillRectOpaque(startX + 7.0f + progress / 100.0f * barWidth, barY + 2.0f, (1.0f - progress / 100.0f) * barWidth, Math.max(1.0f, ScreenScale.toScreenSize(11.0f)), ColorPalette.DARK_RED);

        // The 45-unit box plus 10 units of spacing.
        return ScreenScale.toScreenSize(55.0f);
    }
}
