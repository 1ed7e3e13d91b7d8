package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Item icons by name, each made once, so one name always gives the same icon object and icons can
 * be told apart by identity. It also serves as the icon register that items take their icons from.
 */
public final class IconRegistry implements IIconRegister {
    public static final IconRegistry INSTANCE = new IconRegistry();

    /**
     * A plain HashMap, so lookups must stay on one thread.
     */
    private static final Map<String, IIcon> icons = new HashMap<>();

    private IconRegistry() {
    }

    /** The icon of textures/items/NAME.png. */
    public static IIcon getIcon(String name) {
        // Every icon is 16x16; the name "stone" maps to textures/items/stone.png.
        return icons.computeIfAbsent(name, n -> new Texture3(new ResourceLocation("textures/items/" + n + ".png"), 16, 16));
    }

    @Override
    public IIcon getResource(String name) {
        return getIcon(name);
    }
}
