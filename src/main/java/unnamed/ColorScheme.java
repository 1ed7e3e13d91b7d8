package unnamed;

import java.util.ArrayList;

/**
 * Named, ordered group of placements tied to a colour slot. The slot number picks a strong primary
 * colour and a matching faint secondary one from ColorPalette. Slots 0 to 4 give green, blue,
 * pink, red and yellow in that order. Any other slot, negatives included, falls back to white for
 * both.
 */
public class ColorScheme {

    private final String name;
    private final ArrayList<Placement> elements;
    private final int colorIndex;
    private final int order;

    public ColorScheme(String name, ArrayList<Placement> elements, int colorIndex, int order) {
        this.name = name;
        // The list is kept exactly as passed, so later changes made by the caller show through
        // getElements.
        this.elements = elements;
        this.colorIndex = colorIndex;
        this.order = order;
    }

    public ArrayList<Placement> getElements() {
        return elements;
    }

    public int getPrimaryColor() {
        switch (this.colorIndex) {
            case 0:
                return ColorPalette.GREEN;
            case 1:
                return ColorPalette.BLUE;
            case 2:
                return ColorPalette.PINK;
            case 3:
                return ColorPalette.RED;
            case 4:
                return ColorPalette.YELLOW;
            default:
                return ColorPalette.WHITE_OPAQUE;
        }
    }

    public int getSecondaryColor() {
        switch (this.colorIndex) {
            case 0:
                return ColorPalette.GREEN_FAINT;
            case 1:
                return ColorPalette.BLUE_FAINT;
            case 2:
                return ColorPalette.PINK_FAINT;
            case 3:
                return ColorPalette.RED_FAINT;
            case 4:
                return ColorPalette.YELLOW_FAINT;
            default:
                return ColorPalette.WHITE_FAINT_ALT;
        }
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

}
