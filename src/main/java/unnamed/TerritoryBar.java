/*
 * Draws one territory as a horizontal bar: an inset box, a fill proportional to the tier read as a
 * percentage, the centred name, a four-sided badge with the tier number at one end and the
 * territory's hover panel at the other. The left and right variants mirror the positions of the
 * badge and the hover panel. Position, size and territory are set through chainable setters, and
 * territory must be set before either draw call.
 */
package unnamed;

public class TerritoryBar {

	private FractionSlotBuilder territory;
	private float x;
	private float y;
	private float width;
	private float height;

	public void drawBarValueLeft() {
		FractionKind kind = territory.getKind();
		Faction faction = kind.getType();
		int color = ColorPalette.factionColor(faction);

		// The box starts half a height in, so the badge centred on the left end sits half over it.
		VectorDraw.drawInsetBoxScaled(x+height/2, y, width-height, height, ColorPalette.SLATE_DARK, color, 1f, 0.95f, 0.25f);
		// Fill width is the inner width times tier / 100: width 250, height 54 and tier 40 give
		// (250 - 54 - 6) * 0.4 = 76.
		VectorDraw.fillRect(x+height/2+3, y+3, (width-height-6)*kind.getTier()/100f, height-6, color, 0.15f);
		VectorDraw.drawTextBoxedAligned(
				"Bender",
				kind.getName(),
				x + width / 2 - ScreenScale.toScreenSize(70),
				y + height / 2,
				140,
				18,
				color, GuiUtil.TextAlign.CENTERED
		);

		VectorDraw.fillAndStrokeInnerPolygon(
				x+height/2, y+height/2,
				4,
				height+6, ColorPalette.factionDarkColor(faction), ColorPalette.toFaintColor(color), 1.5f, 1.0f);

		// Alignment is switched to centre for the badge number and restored to middle-left
		// afterwards, as drawCountdown also does.
		VectorDraw.setTextAlignMiddleCenter();
		VectorDraw.drawTextShadow("Bender", "" + kind.getTier(), x + height / 2,
				y + height / 2,
				16, color);
		VectorDraw.setTextAlignMiddleLeft();
		territory.getHoverAction().renderAt(
				(x + width) - height / 2,
				y + height / 2,
				height + 6);
	}

	public void drawBarValueRight() {
		FractionKind kind = territory.getKind();
		Faction faction = kind.getType();
		int color = ColorPalette.factionColor(faction);

		VectorDraw.drawInsetBoxScaled(x+height/2, y, width-height, height,ColorPalette.SLATE_DARK, color, 1f, 0.95f, 0.25f);
		VectorDraw.fillRect(x+height/2+3, y+3, (width-height-6)*kind.getTier()/100f, height-6, color, 0.15f);

		VectorDraw.drawTextBoxedAligned(
				"Bender",
				kind.getName(),
				x + width / 2 - ScreenScale.toScreenSize(70),
				y + height / 2,
				140,
				18,
				color, GuiUtil.TextAlign.CENTERED
		);
		// Unlike the left variant, the badge outline uses factionFaintColor instead of a faded
		// copy of the main colour.
		VectorDraw.fillAndStrokeInnerPolygon(
				x+width-height/2, y+height/2,
				4,
				height+6, ColorPalette.factionDarkColor(faction), ColorPalette.factionFaintColor(faction), 1.5f, 1.0f);
		VectorDraw.setTextAlignMiddleCenter();
		// The number scales with the bar height relative to 54 units, but never below 0.75: a bar
		// half that height gets 16 * 0.75 = 12.
		VectorDraw.drawTextShadow("Bender", ""+kind.getTier(), x+width-height/2, y+height/2,
				16 * Math.max(0.75f, height/ScreenScale.toScreenSize(54)), color);
		VectorDraw.setTextAlignMiddleLeft();
		// The hover panel goes at the left end here, opposite the right-side badge.
		territory.getHoverAction().renderAt(
				(x+height/2),
				y + height / 2,
				height+6);
	}

	public static TerritoryBar create(){
		return new TerritoryBar();
	}

	public float getX() {
		return x;
	}

	public TerritoryBar setX(float x) {
		this.x = x;
		return this;
	}

	public float getY() {
		return y;
	}

	public TerritoryBar setY(float y) {
		this.y = y;
		return this;
	}

	public float getWidth() {
		return width;
	}

	public TerritoryBar setWidth(float width) {
		this.width = width;
		return this;
	}

	public float getHeight() {
		return height;
	}

	public TerritoryBar setHeight(float height) {
		this.height = height;
		return this;
	}

	public TerritoryBar setTerritory(FractionSlotBuilder territory) {
		this.territory = territory;
		return this;
	}

	public FractionSlotBuilder getTerritory() {
		return territory;
	}
}
