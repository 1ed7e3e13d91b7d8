/*
 * Map marker for a location: position, category, kind and reward data, built through create() and
 * chained setters. draw paints the category icon at the origin, with an optional rotated polygon
 * backdrop when highlighted and a fading pulse for cargo that is being captured. drawTooltip picks
 * one of three layouts depending on whether there are rewards and reward rows. Both return early
 * when the client's map filters hide this category. Subclasses override draw and drawTooltip with
 * their own visibility rules.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;

public class OutpostMarker {

    private int id, x, y, z;
    private LevelType kind;
    private LocationType category;
    private String displayName;
    /**
     * Base size in design units; it scales the icon, the highlight polygons and the cargo pulse
     * radius.
     */
    private int size = 28;
    private boolean highlighted;
    /**
     * Passed to the highlight polygon calls in the same argument position as the 6 that
     * OutpostWaypoint passes for its hexagons.
     */
    private byte ringWidth = 6;
    /**
     * Icon scale out of 255, e.g. the default 28 × 128 / 255 gives about 14.05 before screen
     * scaling.
     */
    private short scale = 128;
    private List<ItemSlot> rewards = new ArrayList();
    /**
     * rewardNames, rewardLabels and rewardColors are read by the same index in drawRewardTooltip,
     * so the labels and colours lists must be at least as long as the names list.
     */
    private ArrayList<String> rewardNames = new ArrayList();
    private ArrayList<String> rewardLabels = new ArrayList();
    /**
     * Colour strings are parsed with Integer.decode, so decimal, 0x, # and leading-zero octal
     * forms are accepted and anything else throws NumberFormatException.
     */
    private ArrayList<String> rewardColors = new ArrayList();
    public float tooltipPadding = 10f;
    private int level = 0;
    public long pulseOnMillis = 1000l;
    public long pulseOffMillis = 750l;
    /**
     * Computed once from the defaults at construction, so changing pulseOnMillis or pulseOffMillis
     * later leaves the 1750 ms period unchanged.
     */
    public long pulsePeriodMillis = pulseOnMillis + pulseOffMillis;

    /** Draws the marker; second name of draw, which region panels replace with their own drawing. */
    public void render() {
        this.draw();
    }

    public void draw() {

        if (!this.isAvailable()) {
            return;
        }

        // save, rotate and restore keep the 180° rotation to the highlight shapes only; the icon
        // below is drawn unrotated.
        if (this.highlighted) {
            VectorDraw.save();
            VectorDraw.rotate(180f);

            if (this.getCategory() == LocationType.CARGO || this.getCategory() == LocationType.CARGO_CAPTURING) {
                // Cargo gets a red disc whose radius grows with the map zoom.
                VectorDraw.drawDisc(0, 0, 45 * MetroMapScreen.zoom, ColorPalette.DARK_RED_FAINT_2, ColorPalette.DARK_RED, 1);

                if (this.getCategory() == LocationType.CARGO_CAPTURING) {
                    long now = System.currentTimeMillis();
                    long phase = now % pulsePeriodMillis;
                    // Pulse: grows over the first 1000 ms of each period and then stays hidden for
                    // 750 ms. For example, at phase 500, t is 0.5, r1 is 1.3 × size and alpha is
                    // 0.5; from phase 1000 alpha is 0.
                    float t = (phase < pulseOnMillis) ? (phase / (float) pulseOnMillis) : 1.0f;
                    float scaleMax = 1.6f;
                    float r1 = size * (1.0f + (scaleMax - 1.0f) * t);
                    float r2 = r1 / 1.20f;
                    int color = ColorPalette.RED_ALT;
                    float alpha = 1.0f - t;
                    VectorDraw.strokePolygon(0, 0, 6, r1, color, 1.0f, alpha);
                    VectorDraw.strokePolygon(0, 0, 6, r2, color, 1.0f, alpha);
                }
            }

            VectorDraw.fillPolygon(0, 0, this.ringWidth, ScreenScale.toScreenSize(this.size), ColorPalette.CHARCOAL, 1.0f);
            VectorDraw.fillAndStrokePolygon(0, 0, this.ringWidth, ScreenScale.toScreenSize(this.size) * 0.85f, ColorPalette.CHARCOAL, this.getCategory().getIconId(), 1.0f);
            VectorDraw.restore();
        }

        // Texture path comes from the category label, and the square icon is centred on the origin
        // by offsetting half its side.
        VectorDraw.drawImageAt(
                GameClient.getInstance().getTextureCache().loadTexture("./resources/assets/metro/textures/gui/map/" + this.getCategory().getLabel() + ".png"),
                ScreenScale.toScreenSize(-ScreenScale.toScreenSize(((float) (this.size * this.scale) / 255f)) / 2),
                ScreenScale.toScreenSize(-ScreenScale.toScreenSize(((float) (this.size * this.scale) / 255f)) / 2),
                ScreenScale.toScreenSize(ScreenScale.toScreenSize(((float) (this.size * this.scale) / 255f))),
                ScreenScale.toScreenSize(ScreenScale.toScreenSize(((float) (this.size * this.scale) / 255f)))
        );
    }

    /**
     * Returns false only when filters hide the marker; otherwise it draws one layout and returns
     * true. The tooltip starts 15 pixels right of the pointer.
     */
    public boolean drawTooltip(int mouseX, int mouseY, float width, int mainColor, int borderColor) {

        if (!this.isAvailable()) {
            return false;
        }

        mouseX += 15;

        // With rewards and named reward rows: full reward tooltip. With rewards but no rows: plain
        // grid. With no rewards: just the name box.
        if (!this.rewards.isEmpty()) {
            if (!this.rewardNames.isEmpty()) {
                this.drawRewardTooltip(mouseX, mouseY, width, mainColor, borderColor);
                return true;
            } else {
                this.drawPlainTooltip(mouseX, mouseY, width, mainColor, borderColor);
            }
        } else {
            // The box height is measured from the name wrapped to the width minus 20, at text size
            // 20.
            float height = UiDrawHelper.textWidth(this.getDisplayName(), width - 20f, 20f);
            UiDrawHelper.drawBorderedRect(mouseX, mouseY, width, height, borderColor, mainColor);
            UiDrawHelper.drawTextBox(mouseX, mouseY, width, this.getDisplayName(), borderColor);
        }

        return true;
    }

    public void drawPlainTooltip(int mouseX, int mouseY, float width, int mainColor, int borderColor) {
        String title = "outpost.tooltip.rewardsHeader";
        int titleColor = ColorPalette.SILVER;

        // Dungeons use the guaranteed-rewards header key and an orange title; all other categories
        // use the plain header in silver.
        if (this.getCategory().isDungeon()) {
            title = "outpost.tooltip.guarantedRewardsHeader";
            titleColor = ColorPalette.ORANGE_ALT;
        }

        // Height is the item grid, plus the wrapped name, plus 12 units of spacing.
        float gridHeight = UiDrawHelper.gridHeight(this.rewards.size());
        float height = gridHeight + UiDrawHelper.textWidth(this.getDisplayName(), width, 20f) + ScreenScale.toScreenSize(12f);
        UiDrawHelper.drawBorderedRect(mouseX, mouseY, width, height, borderColor, mainColor);
        // The returned value is the vertical offset below the name, used as the grid's starting
        // offset.
        float xOffset = UiDrawHelper.drawTextBox(mouseX, mouseY, width, this.getDisplayName(), borderColor);
        float padding = xOffset;
        UiDrawHelper.drawGridPanel(mouseX, mouseY, title, width, padding, gridHeight, this.rewards, titleColor);
    }

    public void drawRewardTooltip(int mouseX, int mouseY, float width, int mainColor, int borderColor) {
        String title = "outpost.tooltip.rewardsHeader";
        int titleColor = ColorPalette.SILVER;

        if (this.getCategory().isDungeon()) {
            title = "outpost.tooltip.guarantedRewardsHeader";
            titleColor = ColorPalette.ORANGE_ALT;
        }

        float gridHeight = UiDrawHelper.gridHeight(this.rewards.size());
        // Adds 35 units per reward row and 17 units for the separator spacing to the plain
        // tooltip's height.
        float height = gridHeight + UiDrawHelper.textWidth(this.getDisplayName(), width, 20f) + ScreenScale.toScreenSize(17f) + this.rewardNames.size() * ScreenScale.toScreenSize(35f);
        UiDrawHelper.drawBorderedRect(mouseX, mouseY, width, height, borderColor, mainColor);
        float xOffset = UiDrawHelper.drawTextBox(mouseX, mouseY, width, this.getDisplayName(), borderColor);
        float padding = xOffset;

        for (int i = 0; i < this.rewardNames.size(); i++) {
            // Each row returns its own height, which is added to padding so the next row and the
            // separator sit below it.
            padding += UiDrawHelper.drawIconRow(mouseX, mouseY, width, padding, Translations.translate(this.rewardNames.get(i)), Integer.decode(this.rewardColors.get(i)), this.rewardLabels.get(i));
        }

        VectorDraw.fillRectOpaque(mouseX + ScreenScale.toScreenSize(5f), mouseY + padding + ScreenScale.toScreenSize(5f),
                ScreenScale.toScreenSize(width - 10f), 1f, ColorPalette.toFaintColor(borderColor));
        // Skips the 1-pixel separator and its 5-unit gap before the item grid.
        padding += 1f + ScreenScale.toScreenSize(5f);
        UiDrawHelper.drawGridPanel(mouseX, mouseY, title, width, padding, gridHeight, this.rewards, titleColor);
    }

    private boolean isAvailable() {
        // The first category test that matches picks the filter flag; categories matching none of
        // them are always shown.
        if (this.category.isCargo()) {
            return GameClient.getInstance().filters.caravanMarks;
        }

        if (this.category.isQuest()) {
            return GameClient.getInstance().filters.questMarks;
        }

        if (this.category.isOutpostOrChest()) {
            return GameClient.getInstance().filters.outpostMarks;
        }

        if (this.category.isDungeon()) {
            return GameClient.getInstance().filters.dungeonMarks;
        }

        if (this.category.isExit()) {
            return GameClient.getInstance().filters.transitionMarks;
        }

        return true;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getId() {
        return this.id;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public int getLevel() {
        return level;
    }

    public LevelType getKind() {
        return kind;
    }

    public LocationType getCategory() {
        return category;
    }

    public OutpostMarker setId(int id) {
        this.id = id;
        return this;
    }

    public OutpostMarker setX(int x) {
        this.x = x;
        return this;
    }

    public OutpostMarker setY(int y) {
        this.y = y;
        return this;
    }

    public OutpostMarker setZ(int z) {
        this.z = z;
        return this;
    }

    public OutpostMarker setKind(LevelType kind) {
        this.kind = kind;
        return this;
    }

    public OutpostMarker setCategory(LocationType kind) {
        this.category = kind;
        return this;
    }

    public OutpostMarker setDisplayName(String label) {
        // The label is translated when set, so getDisplayName returns translated text.
        this.displayName = Translations.translate(label);
        return this;
    }

    public OutpostMarker setLevel(int level) {
        this.level = level;
        return this;
    }

    public OutpostMarker setSize(int size) {
        this.size = size;
        return this;
    }

    public OutpostMarker setRingWidth(byte ringWidth) {
        this.ringWidth = ringWidth;
        return this;
    }

    public int getSize() {
        return this.size;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public OutpostMarker setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        return this;
    }

    public int getRingWidth() {
        return this.ringWidth;
    }

    public float getScale() {
        return this.scale;
    }

    public OutpostMarker setScale(short scale) {
        this.scale = scale;
        return this;
    }

    public List<ItemSlot> getRewards() {
        return this.rewards;
    }

    public OutpostMarker setRewards(List<ItemSlot> slots) {
        // Stores the given list itself; later changes to it show up in the tooltips.
        this.rewards = slots;
        return this;
    }

    public ArrayList<String> getRewardNames() {
        return this.rewardNames;
    }

    public OutpostMarker setRewardNames(ArrayList<String> names) {
        this.rewardNames = names;
        return this;
    }

    public ArrayList<String> getRewardLabels() {
        return this.rewardLabels;
    }

    public OutpostMarker setRewardLabels(ArrayList<String> labels) {
        this.rewardLabels = labels;
        return this;
    }

    public ArrayList<String> getRewardColors() {
        return this.rewardColors;
    }

    public OutpostMarker setRewardColors(ArrayList<String> colors) {
        this.rewardColors = colors;
        return this;
    }

    /**
     * Starting point for chained setter calls; all fields keep their defaults until set.
     */
    public static OutpostMarker create() {
        return new OutpostMarker();
    }
}
