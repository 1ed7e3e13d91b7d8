/*
 * Draws a capture-slot marker on the map and its hover tooltip. render projects the slot's center
 * and two rectangles to the screen, translates to the center, and draws two outlines, a square
 * badge whose look depends on the slot's capture tier, and the faction icon. The other render
 * methods draw only the badge and icon, either at the slot's projected center or at a point the
 * caller gives. The tooltip shows the slot name and owning faction, plus a capture bar unless the
 * tier equals 100. setSource must be called first, because every drawing method reads source.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class RegionPanel extends OutpostMarker {
    /** Length of one pulse cycle of the capture ring, in milliseconds. */
    private static final long PULSE_PERIOD = 2000L;
    /** Part of each cycle during which the rings expand and fade, in milliseconds. */
    private static final long PULSE_LENGTH = 1000L;
    /**
     * Slot data read on every draw; getKind supplies both the owning faction and the capture tier.
     */
    private FractionSlotBuilder source;
    /**
     * Owner cached by render only; the other render methods read the faction fresh and leave this
     * field unchanged.
     */
    private Faction territory;
    /**
     * Last projected center. Only render and renderScaled update it, so after renderAt or
     * renderAtPosition, getX and getY still report the earlier position.
     */
    private float x;
    private float size;
    private float y;

    public RegionPanel() {
        this.setLevel(1);
    }

    public static RegionPanel create() {
        return new RegionPanel();
    }

    public void render() {
        float[] center = MapRenderer.worldToScreen(this.source.getCenterX(), this.source.getCenterY());
        float[] texturePos = MapRenderer.worldToScreen(new float[]{
                this.source.getTextureU(), this.source.getTextureV(),
                this.source.getTextureWidth(), this.source.getTextureHeight()
        });

        float[] pos = MapRenderer.worldToScreen(new float[]{
                this.source.getLeft(), this.source.getTop(), this.source.getRight(), this.source.getBottom()
        });

        // Saved here and restored at the end, so the translate applies only to this marker.
        VectorDraw.save();
        this.x = center[0];
        this.y = center[1];
        VectorDraw.translate(this.x, this.y);
        this.territory = this.source.getKind().getType();
        // Grey texture bounds first, then the white slot bounds over them. Both are centered on
        // the slot center rather than placed at their own projected corners.
        drawOutline(texturePos, 0.5f, 0.5f, ColorPalette.DARK_GREY);
        drawOutline(pos, 0.5f, 0.25f, ColorPalette.WHITE_OPAQUE);
        this.drawProgressRing(this.territory, this.size);
        this.drawIcon(this.territory, this.size * 0.45f);
        VectorDraw.restore();
    }

    public void renderScaled(float radius) {
        float[] center = MapRenderer.worldToScreen(this.source.getCenterX(), this.source.getCenterY());
        VectorDraw.save();
        this.x = center[0];
        this.y = center[1];
        VectorDraw.translate(this.x, this.y);
        Faction owner = this.source.getKind().getType();
        drawProgressRing(owner, radius);
        drawIcon(owner, radius * 0.45f);
        VectorDraw.restore();
    }

    /**
     * Uses the given screen point directly, without projecting from world coordinates.
     */
    public void renderAt(float drawX, float drawY, float radius) {
        VectorDraw.save();
        VectorDraw.translate(drawX, drawY);
        Faction owner = this.source.getKind().getType();
        drawProgressRing(owner, radius);
        drawIcon(owner, radius * 0.45f);
        VectorDraw.restore();
    }

    public void renderAtPosition(float drawX, float drawY) {
        VectorDraw.save();
        VectorDraw.translate(drawX, drawY);
        Faction owner = this.source.getKind().getType();
        drawProgressRing(owner, this.size);
        drawIcon(owner, this.size * 0.45f);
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

    private void drawOutline(float[] pos, float alpha, float size, int color) {
        float w = MapRenderer.distance(pos[0], pos[1], pos[2], pos[1]);
        float h = MapRenderer.distance(pos[0], pos[1], pos[0], pos[3]);
        VectorDraw.fillRoundRectAlpha((-w) / 2.0f, (-h) / 2.0f, w, h, color, 3.0f, size);
        VectorDraw.strokeRoundRectAlpha((-w) / 2.0f, (-h) / 2.0f, w, h, color, 1.0f, 3.0f, alpha);
    }

    /**
     * Tier 100 draws a solid badge. Any other non-negative tier, up to 127 since the value is a
     * byte, draws the animated badge with a partial progress outline. A negative tier draws
     * nothing.
     */
    private void drawProgressRing(Faction faction, float radius) {
        byte capture = source.getKind().getTier();
        if (capture == 100) {
            VectorDraw.fillPolygon(0.0f, 0.0f, 4, radius, ColorPalette.factionDarkColor(faction), 1.0f);
            VectorDraw.strokePolygon(0.0f, 0.0f, 4, radius - 6.0f, ColorPalette.factionColor(faction), 1.5f, 1.0f);
        } else if (capture >= 0) {
            // Pulsing rings expand during the first part of each cycle, then stay hidden
            long now = System.currentTimeMillis();
            long inCycle = now % PULSE_PERIOD;

            // Example: 500 ms into the cycle, expand is 0.5, so the outer ring's radius is 1.3
            // times the badge and its last value is 0.5. From 1000 ms to 1999 ms, expand stays at
            // 1 and that value is 0.
            float expand = inCycle < PULSE_LENGTH ? (float) inCycle / PULSE_LENGTH : 1;

            float progressRadius = radius * (1 + 0.6f * expand);
            int accent = ColorPalette.factionColor(faction);

            VectorDraw.strokePolygon(0.0f, 0.0f, 4, progressRadius, accent, 1.0f, 1 - expand);
            // The second ring's radius is the first one's divided by 1.2, so both rings spread out
            // together.
            VectorDraw.strokePolygon(0.0f, 0.0f, 4, progressRadius / 1.2f, accent, 1.0f, 1 - expand);

            // The badge is drawn after the rings so it covers their inner part.
            VectorDraw.fillPolygon(0.0f, 0.0f, 4, radius, ColorPalette.factionDarkColor(faction), 1.0f);
            VectorDraw.strokePolygon(0.0f, 0.0f, 4, radius - 6.0f, ColorPalette.factionFaintColor(faction), 1.5f, 1.0f);
            // The accent outline drawn over the faint one covers capture/100 of the border; for
            // example, tier 40 gives 0.4.
            VectorDraw.strokePolygonPartial(0.0f, 0.0f, 4, radius - 6.0f, accent, 1.0f, 1.0f, capture / 100.0f);
        }
    }

    /**
     * Height is the measured slot name plus 42 scaled units for the faction header, with 50 more
     * for the capture bar unless the tier is 100. The box is clamped into the screen with 2- and
     * 1-pixel margins, then the widgets stack downward using the heights they return.
     */
    public boolean drawInfo(int posX, int posY, float width) {
        int adjustedX = posX + 15;
        int adjustedY = posY;
        FractionKind region = this.source.getKind();
        Faction faction = region.getType();
        float height = UiDrawHelper.measureTextBox(region.getName(), width - 20.0f, 20.0f);
        height += ScreenScale.toScreenSize(42 + (region.getTier() != 100 ? 50 : 0));

        if (adjustedX + ScreenScale.toScreenSize(width) > ScreenScale.screenWidth) {
            float diff = adjustedX + ScreenScale.toScreenSize(width) - ScreenScale.screenWidth;
            adjustedX -= (int) diff + 2;
        }

        if (adjustedY + height > ScreenScale.screenHeight) {
            float diff = adjustedY + height - ScreenScale.screenHeight;
            adjustedY -= (int) diff + 1;
        }

        RegionWidgets.drawBorderedRect(adjustedX, adjustedY, width, height, ColorPalette.factionColor(faction), ColorPalette.factionDarkColor(faction));
        float titleHeight = RegionWidgets.drawTextBox(adjustedX, adjustedY, width, region.getName(), ColorPalette.factionColor(faction));
        // factionOffset is the title height plus the header's fixed 35 scaled units, which puts
        // the capture bar under the header.
        float factionOffset = titleHeight + RegionWidgets.drawHeader(adjustedX, adjustedY, width, titleHeight, faction.getName(), ColorPalette.factionColor(faction), TexturePaths.getClanWarsMapIcon(faction));

        if (region.getTier() != 100) {
            RegionWidgets.drawCaptureBar(adjustedX, adjustedY, width, faction, factionOffset, (float) region.getTier());
        }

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

    @Override
    public RegionPanel setId(int id) {
        super.setId(id);
        return this;
    }

    /** Width of the badge across: its size, which the badge's polygon is drawn across. */
    public float getDiameter() {
        return this.size;
    }

    public RegionPanel setSize(float size) {
        this.size = size;
        return this;
    }

    public RegionPanel setSource(FractionSlotBuilder source) {
        this.source = source;
        return this;
    }
}
