/*
 * Binds a tile entity to a part container that the registry backend supplies once, at
 * construction. Saving, loading and the client description packet all delegate to that container.
 * When no backend exists, parts stays null and each of those methods silently does nothing.
 */
package unnamed;

public abstract class AbstractPartTileEntity extends TileEntity implements PartHolder {

    public PartContainer parts;

    /**
     * The container is fetched only here. If the backend is null now, parts stays null for the
     * life of this object.
     */
    public AbstractPartTileEntity() {
        PartRegistryBackend backend = PartRegistry.getBackend();
        if(backend != null)
            this.parts = backend.getContainer(this);
    }

    @Override
    public void readFromNBT(DataComponent c) {
        super.readFromNBT(c);
        if (parts != null)
            parts.readFromNBT(c);
    }

    @Override
    public Packet2 getDescriptionPacket() {
        // With no container, no description packet is produced at all.
        if (parts == null)
            return null;

        DataComponent nbt = new DataComponent();
        // The container's packet data travels under key "C", which onDataPacket reads back.
        nbt.setTag("C", parts.writePacketData());
        return new TileEntityUpdatePacket(this.xCoord, this.yCoord, this.zCoord, 0, nbt);
    }

    @Override
    public void onDataPacket(NetworkManager net, TileEntityUpdatePacket pkt) {
        if (parts != null)
            parts.readPacketData(pkt.getData().getTag("C"), 0);
    }

    @Override
    public void writeToNBT(DataComponent c) {
        super.writeToNBT(c);
        if (parts != null)
            parts.writeToNBT(c);
    }

    @Override
    public PartContainer getContainer() {
        return parts;
    }

    @Override
    public void breakBlock() {
        // Resets the block to its own block type, then drops the tile entity at that position.
        world.setBlock(xCoord, yCoord, zCoord, getBlockType());
        world.removeTileEntity(xCoord, yCoord, zCoord);
    }

    public void updateParts() {
        // Refreshes the container when one exists; otherwise it only asks the world to re-send
        // this block.
        if (getContainer() != null)
            getContainer().refresh();
        else
            world.markBlockForUpdate(xCoord, yCoord, zCoord);
    }
}
