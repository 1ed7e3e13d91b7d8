package unnamed;

/**
 * Something in a block space that a ray from org to dst can hit on its own shapes.
 */
public interface RayTraceable {

    /**
     * The nearest hit along the ray, or null when it misses.
     */
    RayTraceResult rayTrace(Vec3 org, Vec3 dst);
}
