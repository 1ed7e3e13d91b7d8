/*
 * Draws one travel point as a rounded map marker with a location icon, plus its two-part tooltip.
 * The marker is painted around the origin, so the caller must first translate to the marker's
 * screen centre. Hover uses the button's x and y, which the caller sets each frame to the top-left
 * corner of that centred box.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class MapPointButton extends TextButton2 {

	/**
	 * Supplies the tooltip text and the world coordinates that the map projects this marker from.
	 */
	private final FractionRankInfo point;

	public MapPointButton(int id, float x, float y, FractionRankInfo point) {
		super(id, point.getMaxMembers(), point.getCostPoints(), x, y, "", 0, 0, 0, 0);
		this.point = point;
	}

	@Override
	public void drawLabel(GameClient game, int mouseX, int mouseY) {
		// Refreshes the hover state from the current cursor before any layer is painted.
		updateHover(mouseX, mouseY);
		// Backdrop
		VectorDraw.fillRoundRect(-width / 2, -height / 2, width, height, ColorPalette.SLATE_DARK, 5.0f);
		// The inner outline is inset by 2 px on each side, so its width and height shrink by 4.
		VectorDraw.strokeRoundRect(-width / 2 + 2, -height / 2 + 2, width - 4, height - 4, ColorPalette.WHITE_OPAQUE, 1.5f, 3.5f);
		// Hover
		if (enabled && isMouseOver(mouseX, mouseY)) {
			VectorDraw.fillRoundRect(-width / 2, -height / 2, width, height, ColorPalette.WHITE_FAINT_LOW, 5.0f);
		}
		// Icon
		int icon = GameClient.getInstance().getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/location.png");
		VectorDraw.drawImageCentered(icon, 0, 0, width * 0.55f, height * 0.55f);
		// Disabled markers get a 75% black layer painted after the icon, which dims it; the hover
		// highlight above is skipped for them.
		if (!enabled) {
			VectorDraw.fillRoundRectAlpha(-width / 2, -height / 2, width, height, ColorPalette.BLACK, 5, 0.75f);
		}
	}

	/**
	 * The third argument is used as the tooltip width, not as a time value: the map passes 275,
	 * and 20 less is the width given to each text measurement. The cursor x is shifted 15 px right
	 * so the box does not sit under the pointer.
	 */
	public boolean drawTooltip(int mouseX, int mouseY, float partialTicks) {
		mouseX += 15;
		String description = Translations.translate(point.getDescription());
		String hint = "Нажмите ЛКМ чтобы высадиться";
		float totalWidth = UiDrawHelper.textWidth(description, partialTicks-20f, 20)
				+ UiDrawHelper.textWidth(hint, partialTicks-20f, 16);

		UiDrawHelper.drawBorderedRect(mouseX, mouseY, partialTicks, totalWidth,
				ColorPalette.WHITE_OPAQUE, ColorPalette.CHARCOAL);
		float textStartX = UiDrawHelper.drawTextBox(mouseX, mouseY, partialTicks, description, ColorPalette.WHITE_OPAQUE);
		UiDrawHelper.drawLabeledBox(mouseX, mouseY, textStartX, partialTicks,
				hint, ColorPalette.SILVER);
		// Always returns true, so a hovered marker under a tooltip call ends the hover search.
		return true;
	}

    public FractionRankInfo getPoint() {
		return point;
	}
}
