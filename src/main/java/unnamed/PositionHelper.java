package unnamed;

/**
 * Reads the point of a particle source as an x, y, z array.
 */
public class PositionHelper {
    /**
     * A new array on each call, in the order x, y, z.
     */
    public double[] getPosition(ParticleSource source) {
        return new double[] {source.getX(), source.getY(), source.getZ()};
    }
}
