package unnamed;

public class RadiationTileEntity extends TileEntity {

    @Override
    public void fD() {

    }

    @Override
    public double ap() {
        return 10000;
    }

    @Override
    public BoundingBox c() {
        return BoundingBox.getBoundingBox(Ji - 5, Jj, Jk - 5, Ji + 5, Jj + 10, Jk + 5);
    }
}
