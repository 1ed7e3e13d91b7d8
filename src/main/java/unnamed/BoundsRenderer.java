package unnamed;

/**
 * The connecting panel (stair) block: while its renderer draws a box of the shape, the block's
 * bounds are that box, so a face is culled against its neighbour only where the box reaches the
 * block edge.
 */
public class BoundsRenderer extends Block2 {
    public BoundsRenderer() {
        super(Material.WOOD_MATERIAL);
    }

    /**
     * Public so the renderer can change the shape between the boxes it draws.
     */
    public void setBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
