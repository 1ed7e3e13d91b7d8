package unnamed;

/**
 * The square edge of a world: a centre and a side length in blocks.
 */
public class WorldBorder {
    /**
     * The default side of 6.0E7 blocks reaches 3.0E7 blocks each way from the centre.
     */
    public double centerX;
    public double centerZ;
    public double diameter = 6.0E7D;
}
