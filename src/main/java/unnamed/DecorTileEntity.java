/*
 * A tile entity that never updates and is drawn up to a squared distance of 8192 (about 90.5
 * blocks), using the shared infinite bounds as its render box.
 */
package unnamed;

public class DecorTileEntity extends TileEntity {
    @Override
    public double getMaxRenderDistanceSquared() {
        return 8192.0;
    }

    @Override
    public BoundingBox getRenderBoundingBox() {
        return infiniteBounds;
    }

    @Override
    public boolean canUpdate() {
        return false;
    }
}
