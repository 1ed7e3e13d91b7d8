package unnamed;

/**
 * The state of a command block: its command and how often the last run succeeded.
 */
public class CommandBlockTileEntity extends TileEntity {
    public String command = "";
    public int successCount;

    @Override
    public void readFromNBT(DataComponent tag) {
        super.readFromNBT(tag);
        this.command = tag.getString("Command");
        this.successCount = tag.getInteger("SuccessCount");
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        tag.setString("Command", this.command);
        tag.setInteger("SuccessCount", this.successCount);
    }
}
