package unnamed;

/**
 * Draws, from inside a block renderer, the tile entity at one position with its tile entity
 * renderer.
 */
public class TileEntityRenderable {
    private IBlockAccess access;
    private int x;
    private int y;
    private int z;

    /** Picks the position whose tile entity the next render draws. */
    public void setup(IBlockAccess access, int x, int y, int z) {
        this.access = access;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Draws the tile entity at the chosen position; false when there is none or it has no renderer. */
    public boolean render() {
        // With no setup, or no tile at the position, nothing is drawn.
        TileEntity tile = this.access == null ? null : this.access.getTileEntity(this.x, this.y, this.z);
        // Drawn with partial ticks 0, as of the start of the tick.
        return tile != null && TileRendererRegistry.render(tile, this.x, this.y, this.z, 0.0F);
    }
}
