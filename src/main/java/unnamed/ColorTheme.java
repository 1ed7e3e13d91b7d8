package unnamed;

import java.awt.Color;
import java.util.List;

/**
 * Named group of placements with an order value and a colour slot. getPrice, getPlacements and
 * getItems are further names over the same two fields. Slots 0 to 4 choose between two palette
 * constants and three literal RGB colours; any other slot gives white.
 */
public class ColorTheme {

    private final String name;
    private final int order;
    final List<Placement> elements;
    private final int colorIndex;

    public ColorTheme(String name, List<Placement> elements, int order, int colorIndex) {
        this.name = name;
        this.elements = elements;
        this.order = order;
        this.colorIndex = colorIndex;
    }

    public String getName() {
        return name;
    }
    public List<Placement> getElements() {
        return elements;
    }
    public int getOrder() {
        return order;
    }

    /** The price the shop packet gives in the order place. */
    public int getPrice() {
        return order;
    }

    public List<Placement> getPlacements() {
        return elements;
    }

    public List<Placement> getItems() {
        return elements;
    }

    /** The colour the name is written in: the theme's colour. */
    public int getNameColor() {
        return this.getColor();
    }

    public int getColor() {
        switch (this.colorIndex) {
            case 0: return ColorPalette.LIME;
            // java.awt.Color builds an opaque colour here, so getRGB carries alpha 255 in its top
            // byte; a new Color object is made on each call.
            case 1: return new Color(0, 148, 255).getRGB();
            case 2: return new Color(252, 99, 255).getRGB();
            case 3: return ColorPalette.DARK_RED;
            case 4: return new Color(227, 206, 94).getRGB();
            default: return ColorPalette.WHITE_OPAQUE;
        }
    }

}
