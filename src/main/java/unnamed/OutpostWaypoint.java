/*
 * Marker for the outpost itself, placed from the outpost's first three level values and drawn only
 * while outpost marks are enabled and the outpost exists. It draws a hexagon in the difficulty
 * colour, a fading pulse while the outpost is in progress, and a difficulty icon. Everything
 * except the backing fill is drawn at 0.25 alpha once the outpost is cleared. The tooltip is
 * delegated to OutpostCardRenderer.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class OutpostWaypoint extends OutpostMarker {

    private final OutpostMod outposts = (OutpostMod) ClientManagers.OUTPOST.getHandler();
    private final int outpostId;

    public OutpostWaypoint(int outpostId, int id, String displayName, String kind, String category) {
        this.outpostId = outpostId;
        this.setId(id);

        if (this.outposts.getOutpost(outpostId) != null) {
            this.setX(this.outposts.getOutpost(outpostId).getLevels()[0]);
            this.setY(this.outposts.getOutpost(outpostId).getLevels()[1]);
            this.setZ(this.outposts.getOutpost(outpostId).getLevels()[2]);
        }

        this.setDisplayName(displayName);
        this.setKind(LevelType.valueOf(kind));
        // kind and category must match enum constant names exactly, or valueOf throws
        // IllegalArgumentException.
        this.setCategory(LocationType.valueOf(category));
        this.setLevel(1);
    }

    public int getOutpostId() {
        return this.outpostId;
    }

    @Override
    public void draw() {

        if (!GameClient.getInstance().filters.outpostMarks) {
            return;
        }

        RoomData outpost = this.outposts.getOutpost(outpostId);

        if (outpost == null) {
            return;
        }

        // World bosses get a larger hexagon, 38 design units instead of 32, already scaled to the
        // screen.
        float baseSize = ScreenScale.toScreenSize((outpost.getState() == OutpostDifficulty.WORLD_BOSS ? 38f : 32f));

        if (outpost.getSchedule() == OutpostStatus.IN_PROGRESS) {
            long now = System.currentTimeMillis();
            long phase = now % this.pulsePeriodMillis;
            // Same timing as the base marker's pulse, e.g. at phase 250 t is 0.25, r1 is 1.15 ×
            // baseSize and alpha is 0.75; the inner ring is r1 / 1.2.
            float t = (phase < this.pulseOnMillis) ? (phase / (float) this.pulseOnMillis) : 1.0f;
            float scaleMax = 1.6f;
            float r1 = baseSize * (1.0f + (scaleMax - 1.0f) * t);
            float r2 = r1 / 1.20f;
            int color = outpost.getState().getColor();
            float alpha = 1.0f - t;
            VectorDraw.strokePolygon(0, 0, 6, r1, color, 1.0f, alpha);
            VectorDraw.strokePolygon(0, 0, 6, r2, color, 1.0f, alpha);
        }

        float alpha = (outpost.getSchedule() == OutpostStatus.CLEARED) ? 0.25f : 1.0f;
        OutpostWaypoint.drawRing(outpost, baseSize, alpha);
        OutpostWaypoint.drawIcon(outpost, baseSize, alpha);
    }

    private static void drawRing(RoomData outpost, float baseSize, float alpha) {
        // The backing fill is always opaque; only the coloured outline fades for cleared outposts.
        VectorDraw.fillPolygon(0, 0, 6, baseSize, ColorPalette.CHARCOAL, 1.0f);
        VectorDraw.strokePolygon(0, 0, 6, (baseSize * 0.875f), outpost.getState().getColor(), 1.0f, alpha);
    }

    private static void drawIcon(RoomData outpost, float baseSize, float alpha) {
        // World bosses use their own texture at 60% of the hexagon. Others take a 20-unit cell of
        // the 100×180 atlas, e.g. difficulty ordinal 1 with settings ordinal 2 reads the cell at
        // 40, 40.
        if (outpost.getState() == OutpostDifficulty.WORLD_BOSS) {
            VectorDraw.drawImageAlpha(
                    GameClient.getInstance().getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/worldBoss.png"), (baseSize * 0.6f) * -0.5f, (baseSize * 0.6f) * -0.5f,
                    (baseSize * 0.6f), (baseSize * 0.6f), alpha);
        } else {
            // atlas column by difficulty, row by settings
            VectorDraw.drawImageRegionAlpha(
                    GameClient.getInstance().getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/outpostWaypointAtlas.png"),
                    -ScreenScale.toScreenSize(10f), -ScreenScale.toScreenSize(10f),
                    ScreenScale.toScreenSize(20f), ScreenScale.toScreenSize(20f),
                    ScreenScale.toScreenSize(20 * (outpost.getState().ordinal() + 1)), ScreenScale.toScreenSize(20 * outpost.getSettings().ordinal()),
                    (ScreenScale.toScreenSize(100f)), (ScreenScale.toScreenSize(180f)), alpha
            );
        }
    }

    @Override
    public boolean drawTooltip(int mouseX, int mouseY, float width, int mainColor, int borderColor) {
        if (!GameClient.getInstance().filters.outpostMarks) {
            return false;
        }

        // Returns false when the outpost is unknown, so no tooltip box is drawn for it.
        if (this.outposts.getOutpost(this.getOutpostId()) == null) {
            return false;
        }

        OutpostCardRenderer.render(mouseX, mouseY, this.outposts.getOutpost(outpostId));
        return true;
    }
}
