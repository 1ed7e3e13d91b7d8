package unnamed;

/**
 * The state of a flower pot: the id and metadata of the plant in it, 0 when empty.
 */
public class FlowerPotTileEntity extends TileEntity {
    public int itemId;
    public int itemData;

    @Override
    public void readFromNBT(DataComponent tag) {
        super.readFromNBT(tag);
        this.itemId = tag.getInteger("Item");
        this.itemData = tag.getInteger("Data");
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        // Saved under Item and Data; both 0 means an empty pot.
        tag.setInteger("Item", this.itemId);
        tag.setInteger("Data", this.itemData);
    }
}
