package unnamed;

/**
 * Draws entities into a batch: render draws one entity at x, y, z with the given partial tick and
 * model scale (1/16 block per model unit as RenderRegistry uses it), flush draws whatever a
 * batching renderer still holds, so the state set so far applies to it.
 */
public interface Renderer {
    /**
     * A batching renderer may defer drawing until flush, so state set after render still applies
     * to the entity.
     */
    void render(Entity entity, double x, double y, double z, float partialTicks, float scale);

    /** A renderer that keeps no batch draws at once in render and has nothing to flush. */
    default void flush() {
    }
}
