/*
 * Round map widget for one waypoint, drawn around the origin so the screen can translate it to the
 * point's map position. Its border and fill colours come from MapRenderer for the waypoint, and
 * extra layers mark the current point, hover and the disabled state. renderTooltip stacks the
 * translated title, an instruction or refusal text, the trip price and the distance, each section
 * below the previous one.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class WaypointButton extends Widget {

    private final Waypoint waypoint;
    private final float radius;
    private boolean highlighted;
    private final int mapX;
    private final int mapY;

    public WaypointButton(int id, float radius, Waypoint data) {
        // The widget's own position comes from world X and Z, with the radius as both width and
        // height.
        super(id, data.getX(), data.getZ(), radius, radius, "");
        this.waypoint = data;
        this.radius = radius;
        // mapX holds the border colour and mapY the fill colour used when drawing.
        this.mapX = MapRenderer.getFactionColor(this.waypoint);
        this.mapY = MapRenderer.getFactionTint(this.waypoint);
    }

    @Override
    public void drawButton(GameClient mc, int mouseX, int mouseY) {
        if (this.waypoint.isCurrent()) {
            // The current point gets an outer ring 5 larger than the radius.
            VectorDraw.drawDisc(0.0f, 0.0f, this.radius  + 5.0f, ColorPalette.AMBER_FAINT, ColorPalette.AMBER, 1);
        }
        VectorDraw.drawDisc(0.0f, 0.0f, this.radius, ColorPalette.BLACK_SOFT, this.mapX, 1);
        VectorDraw.fillCircle(0.0f, 0.0f, this.radius, this.mapY);
        // Hover paints the tint a second time over the first fill, deepening it.
        if (this.highlighted) {
            VectorDraw.fillCircle(0.0f, 0.0f, this.radius, this.mapY);
        }
        VectorDraw.drawImageAt(GameClient.getInstance().getTextureCache().loadTexture("./resources/assets/metro/textures/gui/map/stationWaypoints/" + this.waypoint.getIconName() + ".png"), -this.radius, -this.radius, this.radius * 2.0f, this.radius * 2.0f);
        // Disabled points are covered by a dim disc 1 larger than the radius.
        if (!this.enabled) {
            VectorDraw.fillCircle(0.0f, 0.0f, this.radius + 1.0f, ColorPalette.BLACK_SOFT_DIM);
        }
    }

    public boolean renderTooltip(int mouseX, int mouseY, float screenWidth, float scale) {
        // The tooltip starts 15 right of the cursor so it does not sit under it.
        mouseX += 15;
        String name = Translations.translate(this.waypoint.getTitle());
        String description = this.enabled ? "Нажмите ЛКМ чтобы воcпользоваться услугами проводника" : "Вы не можете попасть в эту точку, так как ваша фракция не может "
                + "находиться на этой территории";
        float contentHeight;
        float contentY = 0.0f;

        // The box height is estimated up front from the wrapped text heights plus fixed padding,
        // before any section is drawn.
        UiDrawHelper.drawBorderedRect(mouseX, mouseY, screenWidth, UiDrawHelper.textWidth(name, screenWidth - 20.0f, 20.0f) + UiDrawHelper.textWidth(description, screenWidth - 20.0f, 16.0f) + ScreenScale.toScreenSize(7.0f) + ScreenScale.toScreenSize(70.0f), this.mapX, ColorPalette.CHARCOAL);
        // Each draw call returns its height, which is added to contentY so the next section starts
        // below it.
        contentHeight = UiDrawHelper.drawTextBox(mouseX, mouseY, screenWidth, name, this.mapX);
        contentY += contentHeight;
        contentHeight = UiDrawHelper.drawLabeledBox(mouseX, mouseY, contentY, screenWidth, description, this.enabled ? this.mapX : ColorPalette.RED_ALT);
        contentY += contentHeight;
        // The price uses the data's scale; e.g. 200 blocks at scale 0.5 shows 100.
        contentHeight = UiDrawHelper.drawIconRow(mouseX, mouseY, screenWidth, contentY, this.waypoint.calcPrice(scale) + " а.п.", 16777215, "moneySmall");
        contentY += contentHeight;
        // The distance is truncated to whole metres.
        UiDrawHelper.drawIconRow(mouseX, mouseY, screenWidth, contentY, (int)GameClient.getInstance().player.getDistance(this.waypoint.getX(), this.waypoint.getY(), this.waypoint.getZ()) + " м.", 16777215, "location");
        // Always true, which is how drawOverlay stops after one tooltip.
        return true;
    }

    public Waypoint getWaypoint() {
        return this.waypoint;
    }

    public void setHighlighted(boolean state) {
        this.highlighted = state;
    }

    @Override
    public boolean canClick(GameClient mc, int mouseX, int mouseY) {
        // A click counts only on an enabled button that the screen's hover check has highlighted.
        return this.enabled && this.highlighted;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public float getRadius() {
        return this.radius;
    }
}
