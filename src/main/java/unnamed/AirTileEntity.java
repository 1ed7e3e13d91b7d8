/*
 * Tile entity drawn up to a squared distance of 10000, that is 100 blocks, inside a box 10 wide
 * and 10 tall above it.
 */
package unnamed;

public class AirTileEntity extends TileEntity {

    @Override
    public double getMaxRenderDistanceSquared() {
        return 10000;
    }

    @Override
    public BoundingBox getRenderBoundingBox() {
        return BoundingBox.getBoundingBox(xCoord - 5, yCoord, zCoord - 5, xCoord + 5, yCoord + 10, zCoord + 5);
    }


}
