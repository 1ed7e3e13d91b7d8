package unnamed;

/**
 * The state of a placed skull: its kind, its turn in sixteenths and, for a player head, the
 * player's name.
 */
public class SkullTileEntity extends TileEntity {
    public int skullType;
    public int rotation;
    public String ownerName = "";

    @Override
    public void readFromNBT(DataComponent tag) {
        super.readFromNBT(tag);
        this.skullType = tag.getByte("SkullType");
        this.rotation = tag.getByte("Rot");
        if (tag.hasKey("ExtraType", 8)) {
            this.ownerName = tag.getString("ExtraType");
        }
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        tag.setByte("SkullType", (byte) (this.skullType & 255));
        tag.setByte("Rot", (byte) (this.rotation & 255));
        tag.setString("ExtraType", this.ownerName);
    }
}
