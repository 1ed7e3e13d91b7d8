/*
 * Draws the outpost info panel at the top left while an outpost is current. renderOutpostPanel
 * computes the panel frame and an accent colour, then calls four helpers in order: background,
 * title, reward bar and enemy row. Each helper gets the same x, y and width and places itself at a
 * fixed offset below y. GameHud.leftColumnOffset moves the whole panel down.
 */
package unnamed;

public class OutpostHud
{
	private static final OutpostMod outpostManager = (OutpostMod)ClientManagers.OUTPOST.getHandler();

	public static void renderOutpostPanel()
	{
		// With no current outpost nothing is drawn, and none of the helpers run.
		if (outpostManager.getCurrentOutpost() == null)
		{
			return;
		}

		float x = ScreenScale.toScreenSize(11 + 30);
		float y = ScreenScale.toScreenSize(50 + GameHud.leftColumnOffset);
		float width = ScreenScale.toScreenSize(218 + 30);
		float height = ScreenScale.toScreenSize(69) + 6;
		// A cleared outpost turns the whole panel lime; any other state uses white.
		int contentColor = outpostManager.getCurrentOutpost().getSchedule() == OutpostStatus.CLEARED ? ColorPalette.LIME
			: ColorPalette.WHITE_OPAQUE;
		// getWeight is treated as a percentage from 0 to 100 by drawRewardBar.
		float fullness = outpostManager.getCurrentOutpost().getWeight();

		drawPanelBackground(x, y, width, height, contentColor);
		drawTitle(x, y, width, contentColor);
		drawRewardBar(x, y, width, fullness, contentColor);
		drawEnemyStatus(x, y, width, contentColor, outpostManager.getCurrentOutpost());
	}

	private static void drawPanelBackground(float x, float y, float width, float height, int color)
	{
		// The fill extends 1 pixel past the frame on every side, so the stroked outline sits on
		// dark ground.
		VectorDraw.fillRect(x - 1.0F, y - 1.0F, width + 2.0F, height + 2.0F, ColorPalette.BLACK_SOFT, 0.9F);
		VectorDraw.strokeRect(x, y, width, height, 1.0F, ColorPalette.toFaintColor(color));
	}

	private static void drawTitle(float x, float y, float width, int color)
	{
		VectorDraw.fillRectOpaque(x + 2.0F, y + 2.0F, width - 4.0F, ScreenScale.toScreenSize(20), ColorPalette.toFaintColor(color));
		String title = "Аванпост";
		float titleX = x + 2.0F + ScreenScale.toScreenSize(4);
		float titleY = y + 4.0F + ScreenScale.toScreenSize(8);
		VectorDraw.drawText("Bender", title, titleX, titleY, 16.0F, color);
	}

	private static void drawRewardBar(float x, float y, float width, float percent, int color)
	{
		// The bar block starts below the 20-tall title plus a 3-pixel gap, and the bar itself sits
		// 18 further down.
		float startY = y + ScreenScale.toScreenSize(20) + 3.0F;

		float cursorY = startY + ScreenScale.toScreenSize(18);
		float barOffset = 7.0F;
		// With barOffset 7, the fill is inset 7 on each side, while the outline uses 5, leaving a
		// 2-pixel margin.
		float barWidth = width - (2.0F * barOffset);

		VectorDraw.fillRectOpaque(x + 2.0F, startY, width - 4.0F, ScreenScale.toScreenSize(29), ColorPalette.toLowAlphaColor(color));

		VectorDraw.drawText("Bender", "Процент награды", x + barOffset - 2.0F, cursorY - ScreenScale.toScreenSize(9), 14.0F, color);

		VectorDraw.drawTextLine("Bender", String.format("%.1f", percent) + "%", x + width - 3.0F, cursorY - ScreenScale.toScreenSize(9), 14.0F, color, GuiUtil.TextAlign.RIGHT);

		VectorDraw.strokeRect(x + barOffset - 2.0F, cursorY, width - 2.0F * (barOffset - 2.0F), Math.max(5.0F, ScreenScale.toScreenSize(7)), 1.0F,
			ColorPalette.toLowAlphaColor(color));
		// The lime part is percent/100 of barWidth and the dark red part starts where it ends and
		// fills the rest; at 25%, lime takes a quarter and red three quarters.
		VectorDraw.fillRectOpaque(x + barOffset, cursorY + 2.0F, percent / 100.0F * barWidth, Math.max(1.0F, ScreenScale.toScreenSize(3)), ColorPalette.LIME);
		VectorDraw.fillRectOpaque(x + barOffset + percent / 100.0F * barWidth, cursorY + 2.0F, (1.0F - percent / 100.0F) * barWidth, Math.max(1.0F, ScreenScale.toScreenSize(3)), ColorPalette.DARK_RED);
	}

	private static void drawEnemyStatus(float x, float y, float width, int color, RoomData room)
	{
		float startY = y + ScreenScale.toScreenSize(49) + 4.0F;

		// A positive difference is shown as a count of enemies left; zero or less switches the row
		// to a countdown built from getRemainingMillis.
		int enemiesLeft = room.getMinCount() - room.getMaxCount();

		VectorDraw.fillRectOpaque(x + 2.0F, startY, width - 4.0F, ScreenScale.toScreenSize(20), ColorPalette.toLowAlphaColor(color));
		VectorDraw.drawText("Bender", enemiesLeft > 0 ? "Осталось врагов" : "Аванпост появится через", x + 2.0F + ScreenScale.toScreenSize(4), startY + 2.0F + ScreenScale.toScreenSize(8), 14.0F, color);
		VectorDraw.drawTextLine("Bender", "" + (enemiesLeft > 0 ? enemiesLeft : ClientUtils.formatMinutesSeconds(room.getRemainingMillis())), x + width - 6.0F, startY + 2.0F + ScreenScale.toScreenSize(8), 14.0F, color, GuiUtil.TextAlign.RIGHT);
	}
}
