/*
 * Maps a perk's state flags to a palette colour through three static methods that check learned
 * before equipped and fall back to silver.
 */
package unnamed;

public class PerkColors {
    /**
     * Availability takes priority and gives cream; otherwise learned gives lime, equipped amber,
     * and anything else silver.
     */
    public static int getStateColor(PerkData perk) {
        if (perk.isAvailable()) {
            return ColorPalette.CREAM;
        } else {
            if (perk.isLearned()) {
                return ColorPalette.LIME;
            }

            if (perk.isEquipped()) {
                return ColorPalette.AMBER;
            }
        }

        return ColorPalette.SILVER;
    }

    /**
     * Ignores availability, so for every perk it returns the same colour as getFrameColor.
     */
    public static int getHoverColor(PerkData perk) {
        if (perk.isLearned()) {
            return ColorPalette.LIME;
        } else if (perk.isEquipped()) {
            return ColorPalette.AMBER;
        } else {
            return ColorPalette.SILVER;
        }
    }

    public static int getFrameColor(PerkData perk) {
        int color;
        if (perk.isLearned()) {
            color = ColorPalette.LIME;
        } else if (perk.isEquipped()) {
            color = ColorPalette.AMBER;
        } else {
            color = ColorPalette.SILVER;
        }

        return color;
    }
}
