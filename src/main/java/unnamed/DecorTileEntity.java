package unnamed;

public class DecorTileEntity extends TileEntity {
    @Override
    public double getRenderDistance() {
        // The large distance keeps the decor drawn even when it is far away.
        return 8192.0;
    }

    @Override
    public BoundingBox getBoundingBox() {
        return this.boundingBox;
    }

    @Override
    public boolean canRenderThrough() {
        return false;
    }
}
