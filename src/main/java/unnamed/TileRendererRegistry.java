package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The tile entity renderers by tile entity class; a tile without its own renderer uses the one of
 * its nearest registered superclass.
 */
public class TileRendererRegistry {
    public static final Map<Class<? extends TileEntity>, TileEntityRendererBase> renderers = new HashMap<>();

    public static void register(Class<? extends TileEntity> type, TileEntityRendererBase renderer) {
        // Registering a class again replaces its earlier renderer.
        renderers.put(type, renderer);
    }

    /**
     * Does the same as register.
     */
    public static void bindRenderer(Class<? extends TileEntity> type, TileEntityRendererBase renderer) {
        register(type, renderer);
    }

    public static TileEntityRendererBase getRenderer(Class<?> type) {
        // Walks from the tile's own class up to its superclasses and stops at the first class that
        // is not a TileEntity. A renderer registered for a subclass therefore wins over its
        // superclass's.
        for (Class<?> c = type; c != null && TileEntity.class.isAssignableFrom(c); c = c.getSuperclass()) {
            TileEntityRendererBase renderer = renderers.get(c);
            if (renderer != null) {
                return renderer;
            }
        }
        // Returns null when no class in the chain has a renderer.
        return null;
    }

    /** Draws the tile with its renderer at x, y, z relative to the camera; false when it has none. */
    public static boolean render(TileEntity tile, double x, double y, double z, float partialTicks) {
        TileEntityRendererBase renderer = getRenderer(tile.getClass());
        if (renderer == null) {
            return false;
        }
        renderer.renderTileEntityAt(tile, x, y, z, partialTicks);
        return true;
    }
}
