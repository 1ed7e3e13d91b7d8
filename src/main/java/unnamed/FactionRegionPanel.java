/*
 * Draws a faction territory marker on the map and its hover tooltip, taking its data from a
 * ButtonBuilder instead of RegionPanel's capture slot. render projects the source's icon point and
 * bounds to the screen, saves the draw state, translates to the icon center, and draws the
 * outline, hexagon and icon around that origin before restoring. The outline and tooltip colors
 * depend on whether the source faction equals the player's current mode. setSource and setSize
 * must be called before render or drawInfo, since both read source and size.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class FactionRegionPanel extends RegionPanel {
    /**
     * Supplies the faction and world coordinates on every render and drawInfo call, so leaving it
     * null makes those calls throw a NullPointerException.
     */
    private ButtonBuilder source;
    /**
     * Screen position of the icon center from the last render, returned by getX and getY; it stays
     * zero until render first runs.
     */
    private float x;
    private float y;
    private float size;

    public FactionRegionPanel() {
        setLevel(1);
    }

    public static FactionRegionPanel create() {
        return new FactionRegionPanel();
    }

    @Override
    public void render() {
        // Получаем центр на экране из мировых координат
        float[] center = MapRenderer.worldToScreen(this.source.getIconX(), this.source.getIconY());

        // Получаем границы окна на экране
        float[] pos = MapRenderer.worldToScreen(
                new float[]{this.source.getTexX(), this.source.getTexWidth(),
                        this.source.getTexY(), this.source.getTexHeight()});

        // Paired with restore below so the translate does not leak into later drawing; everything
        // in between is drawn relative to the icon center.
        VectorDraw.save();

        // Центр иконки
        this.x = center[0];
        this.y = center[1];

        VectorDraw.translate(this.x, this.y);

        // Отрисовка квадрата окна
        drawOutline(pos,
                0.25f,
                0.25f,
                (this.source.getType().equals(MetrocraftMod.instance.getPlayerData().getMode())) ? ColorPalette.LIME : ColorPalette.DARK_RED);

        // Отрисоваем центр куда вставляется иконка
        drawProgressRing(source.getType(), this.size);

        // Отрисовка иконки
        this.drawIcon(source.getType(), this.size * 0.45f);

        VectorDraw.restore();
    }

    private void drawIcon(Faction faction, float size) {
        VectorDraw.drawImageAt(
                GameClient.getInstance().getTextureCache().loadTexture(TexturePaths.getClanWarsMapIcon(faction)),
                -size / 2.0f,
                -size / 2.0f,
                size,
                size
        );
    }

    /**
     * Builds a rectangle centered on the current origin and fills, then strokes, it with rounded
     * corners. Its width is the MapRenderer.distance from point (pos[0], pos[1]) to (pos[2],
     * pos[1]), and its height is the distance from (pos[0], pos[1]) to (pos[0], pos[3]). The size
     * argument is forwarded as the fill call's last value.
     */
    private void drawOutline(float[] pos, float alpha, float size, int color) {
        float w = MapRenderer.distance(pos[0], pos[1], pos[2], pos[1]);
        float h = MapRenderer.distance(pos[0], pos[1], pos[0], pos[3]);
        VectorDraw.fillRoundRectAlpha((-w) / 2.0f, (-h) / 2.0f, w, h, color, 3.0f, size);
        VectorDraw.strokeRoundRectAlpha((-w) / 2.0f, (-h) / 2.0f, w, h, color, 1.0f, 3.0f, alpha);
    }

    /**
     * Draws a filled six-sided polygon in the faction's dark color, with an inner outline 6 units
     * smaller in the faction color. Unlike RegionPanel's version it ignores capture progress.
     */
    private void drawProgressRing(Faction faction, float radius) {

            VectorDraw.fillPolygon(0.f, 0.f, 6, radius, ColorPalette.factionDarkColor(faction), 1.0f);
            VectorDraw.strokePolygon(0.f, 0.f, 6, radius - 6.f, ColorPalette.factionColor(faction), 1.5f, 1.0f);
    }

    /**
     * Sizes the tooltip from the measured faction name, the measured status line and 11 scaled
     * units of padding. It then pushes the box back inside the screen and draws the frame, name
     * and status, and always returns true.
     */
    @Override
    public boolean drawInfo(int mouseX, int mouseY, float width) {
        int offsetX = mouseX + 15;
        int offsetY = mouseY;

        Faction faction = this.source.getType();
        String enter = faction.equals(MetrocraftMod.instance.getPlayerData().getMode()) ? "Территория вашей фракции" : "Вы не можете находиться на этой территории";
        float textBoxHeight = UiDrawHelper.measureTextBox(faction.getName(), width - 20f, 20f);
        textBoxHeight += VectorDraw.measureTextBoxHeight("Bender", enter, width - 20f, 16f);
        textBoxHeight += ScreenScale.toScreenSize(11f);
        float totalHeight = textBoxHeight;

        // Example: mouseX 1900 gives offsetX 1915. With a scaled width of 200 on a 1920-wide
        // screen the overflow is 195, so offsetX drops by 197 to 1718, leaving a 2-pixel margin.
        if ((offsetX + ScreenScale.toScreenSize(width)) > ScreenScale.screenWidth) {
            float right = offsetX + ScreenScale.toScreenSize(width);
            float overflowX = right - ScreenScale.screenWidth;
            offsetX -= (int) overflowX + 2;
        }

        // Same clamp vertically with a 1-pixel margin; totalHeight is already in screen units, so
        // it is not scaled again.
        if ((float) offsetY + totalHeight > ScreenScale.screenHeight) {
            float overflowY = ((float) offsetY + totalHeight) - ScreenScale.screenHeight;
            offsetY -= (int) overflowY + 1;
        }
        float titleHeight;

        RegionWidgets.drawBorderedRect(offsetX, offsetY, width, totalHeight, ColorPalette.factionColor(faction), ColorPalette.factionDarkColor(faction));
        // The returned title height places the status box directly below the name.
        titleHeight = RegionWidgets.drawTextBox(offsetX, offsetY, width, faction.getName(), ColorPalette.factionColor(faction));
        RegionWidgets.drawLabeledBox(offsetX, offsetY, titleHeight, width, enter, (faction.equals(MetrocraftMod.instance.getPlayerData().getMode())) ? ColorPalette.LIME : ColorPalette.DARK_RED);

        return true;
    }

    @Override
    public float getX() {
        return this.x;
    }

    @Override
    public float getY() {
        return this.y;
    }

    /**
     * Overridden only to narrow the return type, so chained setter calls keep the
     * FactionRegionPanel type.
     */
    @Override
    public FactionRegionPanel setId(int id) {
        super.setId(id);
        return this;
    }

    @Override
    public float getDiameter() {
        return this.size;
    }

    /**
     * Stores the value used as the hexagon radius and, scaled by 0.45, as the icon size;
     * getDiameter returns the same value.
     */
    @Override
    public FactionRegionPanel setSize(float size) {
        this.size = size;
        return this;
    }

    public FactionRegionPanel setSource(ButtonBuilder source) {
        this.source = source;
        return this;
    }
}
