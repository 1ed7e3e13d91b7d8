package unnamed;

/**
 * Something in a world that particles are spawned from, at a point.
 */
public interface ParticleSource {
    /**
     * The world the point lies in; getX, getY and getZ are coordinates in that world.
     */
    World getWorld();

    double getX();

    double getY();

    double getZ();
}
