package unnamed;

/**
 * Icons the block renderers share: the grass side overlay that the biome tint is drawn with.
 */
public final class IconHelper {
    private static IIcon overlayIcon;

    private IconHelper() {
    }

    public static void registerIcons(IIconRegister register) {
        // Must run before any renderer asks for the overlay. Calling again replaces the icon.
        overlayIcon = register.getResource("grass_side_overlay");
    }

    /** The grass side overlay icon; null until icons were registered. */
    public static IIcon getOverlayIcon() {
        return overlayIcon;
    }
}
