/*
 * A PerkSlot for the scrollable column: it starts with id -1, an empty branch and zero position
 * and size, takes its colours from the perk's state, and draws no stat text.
 */
package unnamed;

public class PerkListSlot extends PerkSlot {
    public float baseY;

    public PerkListSlot(PerkData perk) {
        super(-1, "", 0, 0, 0, 0, 0, 0, perk);

        frameColor = PerkColors.getFrameColor(perk);
        fillColor = ColorPalette.toFaintColor(frameColor);
        baseY = y;
    }

    // List slots show no stat text beside them
    @Override
    public void drawTooltip() {
    }

    public void setYOffset(float offset) {
        this.y = baseY + offset;
    }
}
