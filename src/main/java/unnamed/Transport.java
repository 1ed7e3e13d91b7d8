/*
 * Holds one transport point and copies its id, name, position and dimension to and from a data tag
 * under fixed keys.
 */
package unnamed;

/**
 * A place a transporter can take players to: its id, name, category and position.
 */
public class Transport {
    public int id = -1;
    public String name = "default name";
    /**
     * Neither read nor written here; TransportCategory.readNbt sets it to the category that loaded
     * the point.
     */
    public TransportCategory category;
    public double posX;
    public double posY;
    public double posZ;
    public int dimension;

    public void readNbt(DataComponent compound) {
        this.id = compound.getInteger("Id");
        this.name = compound.getString("Name");
        this.posX = compound.getDouble("PosX");
        this.posY = compound.getDouble("PosY");
        this.posZ = compound.getDouble("PosZ");
        this.dimension = compound.getInteger("Dimension");
    }

    /**
     * Returns the same tag it filled, so a caller can fill a fresh tag and add it directly.
     */
    public DataComponent writeNbt(DataComponent compound) {
        compound.setInteger("Id", this.id);
        compound.setString("Name", this.name);
        compound.setDouble("PosX", this.posX);
        compound.setDouble("PosY", this.posY);
        compound.setDouble("PosZ", this.posZ);
        compound.setInteger("Dimension", this.dimension);
        return compound;
    }
}
