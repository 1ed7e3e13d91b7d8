package unnamed;

/**
 * The state of a beacon: the height of its pyramid and the two effects chosen for it.
 */
public class BeaconTileEntity extends TileEntity {
    public int levels;
    public int primaryEffect;
    public int secondaryEffect;

    @Override
    public void readFromNBT(DataComponent tag) {
        // Base fields are read first, then this beacon's own keys.
        super.readFromNBT(tag);
        this.levels = tag.getInteger("Levels");
        this.primaryEffect = tag.getInteger("Primary");
        this.secondaryEffect = tag.getInteger("Secondary");
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        // Keys must match those read above, or saved beacons load without levels or effects.
        tag.setInteger("Levels", this.levels);
        tag.setInteger("Primary", this.primaryEffect);
        tag.setInteger("Secondary", this.secondaryEffect);
    }
}
