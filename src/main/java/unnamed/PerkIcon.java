/*
 * Draws one node of a perk tree and gives it hit testing. handleMouse runs every frame: it records
 * the drawn corner in xPos/yPos, takes the color from the perk's state, picks the shape and size
 * from the perk type, then draws the ring, the icon, a hover fill and the level badge in that
 * order. Types 1 and 2 are hexagons 150 and 200 units across, type 2 with an extra outer ring;
 * other types are 125-unit diamonds. setOffset moves the node vertically from its construction y.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.List;

import org.lwjgl.nanovg.NanoVG;

public class PerkIcon extends Button {

    /**
     * Construction y; setOffset always measures from here, so repeated offsets do not add up.
     */
    private final float baseY;
    private final List<PerkData> perkList;
    private final PerkData perk;
    private final int iconTexture;
    private int color;
    /**
     * Starts at the diamond size and changes only inside handleMouse, so before the first draw a
     * type 1 or 2 node is hit tested as 125 units square.
     */
    private float size = ScreenScale.toScreenSize(125);
    private float offsetY;
    /** Top left corner where the icon was last drawn; screens draw the links between perks from it. */
    public float xPos;
    public float yPos;

    public PerkIcon(int count, float x, float y, PerkData ikon, List<PerkData> perkList) {
        super(count, x, y, 0, 0, "");
        this.baseY = y;
        this.xPos = x;
        this.yPos = y;
        perk = ikon;
        this.perkList = perkList;
        iconTexture = ResourceLoader.getInstance().loadTexture(TexturePaths.getPerkIconPath(ikon));
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if (!enabled) return;
        // Recomputed each frame so a change in the perk's state shows at once.
        color = PerkColors.getStateColor(perk);
        xPos = x;
        yPos = y;
        float ptX = x + size / 2.0f;
        float ptY = y + size / 2.0f;
        // Perk types 1 and 2 are drawn as larger hexagons, the rest as diamonds
        if (perk.getPerkType() == 1 || perk.getPerkType() == 2) {
            size = perk.getPerkType() == 1 ? ScreenScale.toScreenSize(150) : ScreenScale.toScreenSize(200);
            // Hexagons are centered 85% of the way along: at size 200 the center is x+85, y+100.
            ptX = x + (size * 0.85f) / 2.0f;
            ptY = y + size / 2.0f;
            drawLargeRing(ptX, ptY);
        } else {
            drawSmallRing(ptX, ptY);
        }
        drawIcon(ptX, ptY);
        boolean hover = isMouseOver(mouseX, mouseY);
        if (hover) {
            drawHighlight(ptX, ptY);
        }
        drawLevel(ptX);
    }
    private void drawLargeRing(float ptX, float ptY) {
        VectorDraw.strokePolygon(ptX, ptY, 6, size, ColorPalette.CHARCOAL, color, 1);
        // An inner outline at 85% of the ring size, with a second one at 115% only for type 2.
        VectorDraw.strokePolygonOutline(ptX, ptY, 6, size * 0.85f, color, 1);
        if (perk.getPerkType() == 2) {
            VectorDraw.strokePolygonOutline(ptX, ptY, 6, size * 1.15f, color, 1);
        }
    }
    private void drawSmallRing(float ptX, float ptY) {
        VectorDraw.strokePolygon(ptX, ptY, 4, size, ColorPalette.CHARCOAL, color, 1);
    }
    private void drawIcon(float ptX, float ptY) {
        // Hexagon icons are 60% of the fixed type size (90 units for type 1, 120 for type 2);
        // diamond icons are 60% of the current size, 75 units.
        if (perk.getPerkType() == 1 || perk.getPerkType() == 2) {
            float borderFaction = 0.6f;
            float iconSize = perk.getPerkType() == 1 ? ScreenScale.toScreenSize(150) * borderFaction : ScreenScale.toScreenSize(200) * borderFaction;
            VectorDraw.drawImageAt(iconTexture, ptX - (iconSize / 2.0f), ptY - (iconSize / 2.0f), iconSize, iconSize);
        } else {
            float iconSize = size * 0.6f;
            VectorDraw.drawImageAt(iconTexture, ptX - (iconSize / 2.0f), ptY - (iconSize / 2.0f), iconSize, iconSize);
        }
    }
    private void drawHighlight(float ptX, float ptY) {
        if (perk.getPerkType() == 1 || perk.getPerkType() == 2) {
            VectorDraw.fillPolygon(ptX, ptY, 6, size, color, 0.1f);
        } else {
            VectorDraw.fillPolygon(ptX, ptY, 4, size, color, 0.1f);
        }
    }
    /**
     * The badge sits 18 units below the node's top edge, centered horizontally on the shape.
     */
    private void drawLevel(float ptX) {
        final String section = String.valueOf(perk.getLevel());
        float radius = ScreenScale.toScreenSize(32);
        if (perk.getPerkType() == 1 || perk.getPerkType() == 2) {
            VectorDraw.strokePolygon(ptX, y + ScreenScale.toScreenSize(18), 6, radius, color, ColorPalette.BLACK_SOFT, 1);
            // NanoVG keeps the alignment in its context, so it is set to centered for the number
            // and put back to middle-left for later text.
            NanoVG.nvgTextAlign(NanoVgContext.context, NanoVG.NVG_ALIGN_MIDDLE | NanoVG.NVG_ALIGN_CENTER);
            VectorDraw.drawText("BenderBold", section, ptX, y + ScreenScale.toScreenSize(19), 18, ColorPalette.BLACK_SOFT);
            NanoVG.nvgTextAlign(NanoVgContext.context, NanoVG.NVG_ALIGN_MIDDLE | NanoVG.NVG_ALIGN_LEFT);
        } else {
            radius = ScreenScale.toScreenSize(32);
            VectorDraw.strokePolygon(ptX, y + ScreenScale.toScreenSize(18), 4, radius, color, ColorPalette.BLACK_SOFT, 1);
            NanoVG.nvgTextAlign(NanoVgContext.context, NanoVG.NVG_ALIGN_MIDDLE | NanoVG.NVG_ALIGN_CENTER);
            VectorDraw.drawText("BenderBold", section, ptX, y + ScreenScale.toScreenSize(18), 16, ColorPalette.BLACK_SOFT);
            NanoVG.nvgTextAlign(NanoVgContext.context, NanoVG.NVG_ALIGN_MIDDLE | NanoVG.NVG_ALIGN_LEFT);
        }
    }

    @Override
    public void onUpdate() {

    }

    public void setOffset(float o) {
        // For example, baseY 300 with o = -50 puts the node at 250 whatever offset came before.
        y = baseY + o;
        offsetY = o;
    }

    @Override
    public boolean canClick(GameClient mc, int mouseX, int mouseY) {
        // Both tests use the square x..x+size, y..y+size, not the polygon. Unlike canClick,
        // isMouseOver also rejects a locked node and stores its result in mouseOver.
        return visible && enabled && mouseX >= x && mouseY >= y && mouseX < x + size && mouseY < y + size;
    }

    @Override
    public boolean isMouseOver(int mouseX, int mouseY) {
        return mouseOver = visible && enabled && mouseX >= x && mouseY >= y && mouseX < x + size && mouseY < y + size && !locked;
    }

    public PerkData getPerk() {
        return perk;
    }

    public List<PerkData> getPerkList() {
        return perkList;
    }

    public int getColor() {
        return color;
    }

    public float getOffsetY() {
        return offsetY;
    }
}
