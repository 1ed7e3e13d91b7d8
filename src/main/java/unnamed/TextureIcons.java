package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The icons of the paintable textures, in the order of {@link TextureNames#names}.
 */
public final class TextureIcons {
    public static final List<IIcon> icons = new ArrayList<>();

    private TextureIcons() {
    }

    /** Resolves an icon for every texture name, replacing those resolved before. */
    public static void registerIcons(IIconRegister register) {
        // Cleared first, so registering again replaces rather than appends and icons stay
        // index-aligned with the names.
        icons.clear();
        for (String name : TextureNames.names) {
            icons.add(register.getResource(name));
        }
    }
}
