/*
 * Keeps three on/off flags of an entity and saves them under keys that readAdditional reads back.
 * The key strings must stay the same in both methods.
 */
package unnamed;

/**
 * The flag part of an entity: whether it is open, active and powered.
 */
public class FlagState extends EntityBehavior {
    public boolean open;
    public boolean active;
    public boolean powered;

    public FlagState(Context2 entity) {
        super(entity);
    }

    @Override
    public DataComponent writeAdditional(DataComponent tag) {
        tag.setBoolean("FlagOpen", this.open);
        tag.setBoolean("FlagActive", this.active);
        tag.setBoolean("FlagPowered", this.powered);
        // Hands back the tag it was given.
        return tag;
    }

    @Override
    public void readAdditional(DataComponent tag) {
        this.open = tag.getBoolean("FlagOpen");
        this.active = tag.getBoolean("FlagActive");
        this.powered = tag.getBoolean("FlagPowered");
    }
}
