/*
 * Stores the six collision bounds of one collide block as offsets from 0 to 1 inside its cell,
 * starting as the full cube. The bounds move through saves, the client sync packet and item stack
 * tags. readBounds and writeBounds use the same six keys, so any tag from writeBounds restores the
 * same box.
 */
package unnamed;

@ClientOnly
public class TileEntityBlockCollide extends TileEntity {

    /**
     * BlockCollide changes these in steps of 1/16 and keeps each within 0 to 1.
     */
    public double minX = 0;
    public double maxX = 1;

    public double minZ = 0;
    public double maxZ = 1;

    public double minY = 0;
    public double maxY = 1;

    @Override
    public void readFromNBT(DataComponent compound) {
        super.readFromNBT(compound);
        readBounds(compound, null);
    }

    public void readBounds(DataComponent compound, Object block) {
        minX = compound.getDouble("minX");
        maxX = compound.getDouble("maxX");

        minZ = compound.getDouble("minZ");
        maxZ = compound.getDouble("maxZ");

        minY = compound.getDouble("minY");
        maxY = compound.getDouble("maxY");
    }

    @Override
    public void writeToNBT(DataComponent compound) {
        super.writeToNBT(compound);
        writeBounds(compound, null);
    }

    public void writeBounds(DataComponent compound, Object block) {
        compound.setDouble("minX", minX);
        compound.setDouble("maxX", maxX);

        compound.setDouble("minZ", minZ);
        compound.setDouble("maxZ", maxZ);

        compound.setDouble("maxY", maxY);
        compound.setDouble("minY", minY);
    }

    @Override
    public Packet2 getDescriptionPacket() {
        DataComponent DataComponent = new DataComponent();
        // The packet carries the full writeToNBT output, superclass data included, and
        // onDataPacket feeds it back through readFromNBT.
        this.writeToNBT(DataComponent);
        return new TileEntityUpdatePacket(xCoord, yCoord, zCoord, 5, DataComponent);
    }

    @Override
    public void onDataPacket(NetworkManager networkManager, TileEntityUpdatePacket packet) {
        this.readFromNBT(packet.getData());
    }
}
