package unnamed;

/**
 * Large render distance and a render box extending 5 around the block and 10 upward.
 */
public class AirTileEntity extends TileEntity {

    @Override
    public double ap() {
        return 10000;
    }

    @Override
    public BoundingBox c() {
        return BoundingBox.getBoundingBox(Ji - 5, Jj, Jk - 5, Ji + 5, Jj + 10, Jk + 5);
    }


}
