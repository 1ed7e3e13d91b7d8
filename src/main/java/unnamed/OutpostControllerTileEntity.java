package unnamed;

/**
 * The block entity of an outpost controller: which outpost it stands for (id 0 to 127) and its
 * name, the state the server reports for that outpost, and a debug status line. The server sends
 * them in the block's update packet.
 */
public class OutpostControllerTileEntity extends TileEntity {
    /**
     * A byte, so only ids 0 to 127 fit.
     */
    public byte outpostId;
    public String outpostName = "";
    public String outpostStatus = "";
    public String status = "";

    @Override
    public void onDataPacket(NetworkManager net, TileEntityUpdatePacket packet) {
        // The update packet uses the same keys as the save, but only these fields are read from
        // it.
        this.readData(packet.getNbt());
    }

    public void readData(DataComponent nbt) {
        this.outpostId = nbt.getByte("outpostId");
        this.outpostName = nbt.getString("outpostName");
        this.outpostStatus = nbt.getString("outpostStatus");
        this.status = nbt.getString("status");
    }

    @Override
    public void readFromNBT(DataComponent tag) {
        // The base tile fields are read first, then the outpost's.
        super.readFromNBT(tag);
        this.readData(tag);
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        // These keys must match the ones readData reads.
        tag.setByte("outpostId", this.outpostId);
        tag.setString("outpostName", this.outpostName);
        tag.setString("outpostStatus", this.outpostStatus);
        tag.setString("status", this.status);
    }
}
