package unnamed;

/**
 * One zone of light given off around a point (a burning or light-carrying entity, a held torch),
 * as AreaEffectManager keeps and sums them.
 */
public interface AreaEffect {
    /** Brings the zone up to date in the world; true while it is active afterwards. */
    boolean update(World world);

    /** Takes the zone's light out of the world. */
    void deactivate(World world);

    /** The light level at the zone's centre, 0 to 15. */
    int getIntensity();

    /** Lets the zone's light fade out. */
    void decay();

    /**
     * The zone's centre in world coordinates, where its light is strongest.
     */
    double getX();

    double getY();

    double getZ();

    boolean isActive();

    void setActive(boolean active);
}
