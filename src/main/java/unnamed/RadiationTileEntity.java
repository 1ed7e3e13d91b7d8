/*
 * Tile entity with an empty per-tick update, drawn up to 100 blocks away (squared 10000) inside a
 * box 10 wide and 10 tall above its position.
 */
package unnamed;

public class RadiationTileEntity extends TileEntity {

    @Override
    public void updateEntity() {

    }

    @Override
    public double getMaxRenderDistanceSquared() {
        return 10000;
    }

    @Override
    public BoundingBox getRenderBoundingBox() {
        return BoundingBox.getBoundingBox(xCoord - 5, yCoord, zCoord - 5, xCoord + 5, yCoord + 10, zCoord + 5);
    }
}
