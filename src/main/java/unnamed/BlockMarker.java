package unnamed;

/**
 * One marked block position with the ticks it has left.
 */
public class BlockMarker
{
    public final int x;
    public final int y;
    public final int z;
    /**
     * The only mutable field; the position stays fixed for the marker's life.
     */
    public int ticksLeft;

    public BlockMarker(int x, int y, int z, int ticksLeft)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.ticksLeft = ticksLeft;
    }
}
