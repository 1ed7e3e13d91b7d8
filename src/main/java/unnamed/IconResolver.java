package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the icon of a block face depend on where the block stands (connected textures and the
 * like): each registered resolver may replace the icon, in the order they were registered.
 */
public final class IconResolver {

    /** Returns the icon to draw instead, or the given one to keep it. */
    public interface Resolver {
        IIcon resolve(IIcon icon, Block2 block, IBlockAccess access, int x, int y, int z, int face);
    }

    /**
     * Kept in registration order with no duplicate check, so a resolver added twice runs twice.
     */
    private static final List<Resolver> RESOLVERS = new ArrayList<>();

    private IconResolver() {
    }

    public static void register(Resolver resolver) {
        RESOLVERS.add(resolver);
    }

    public static IIcon resolve(IIcon icon, Block2 block, IBlockAccess access, int x, int y, int z, int face) {
        for (Resolver resolver : RESOLVERS) {
            // Each resolver gets the previous result, so later ones override earlier ones. With
            // none registered, the icon comes back unchanged.
            icon = resolver.resolve(icon, block, access, x, y, z, face);
        }
        return icon;
    }
}
