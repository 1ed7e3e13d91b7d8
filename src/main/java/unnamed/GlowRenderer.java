package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The entities to draw with a glow outline: renderers mark an entity while drawing it in a frame,
 * and the outline pass reads the marked set and then clears it for the next frame.
 */
public final class GlowRenderer {
    /**
     * Compared by identity, so two entities that are equal by equals are still marked separately.
     */
    private static final Set<Entity> glowing = Collections.newSetFromMap(new IdentityHashMap<>());

    private GlowRenderer() {
    }

    public static void markGlowing(Entity entity, boolean glow) {
        if (glow) {
            glowing.add(entity);
        } else {
            glowing.remove(entity);
        }
    }

    public static boolean isGlowing(Entity entity) {
        return glowing.contains(entity);
    }

    /** The entities marked in this frame; the set is live until clear is called. */
    public static Set<Entity> getGlowing() {
        // A read-only view, not a copy: it changes as entities are marked and is empty after
        // clear.
        return Collections.unmodifiableSet(glowing);
    }

    public static void clear() {
        glowing.clear();
    }
}
