package unnamed;

/**
 * A bat: it flutters about, or hangs upside down from the block above it and stays still.
 */
public class EntityBat extends CreatureEntity {
    private boolean hanging;

    public EntityBat(World world) {
        super(world);
        this.setSize(0.5F, 0.8F);
    }

    public boolean isHanging() {
        return this.hanging;
    }

    public void setHanging(boolean hanging) {
        this.hanging = hanging;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.hanging) {
            // Runs after the update, so a hanging bat ends every tick still.
            this.motionX = 0.0D;
            this.motionY = 0.0D;
            this.motionZ = 0.0D;
        } else {
            // Vertical speed falls to 60% each tick: 1.0 becomes 0.36 after two ticks.
            this.motionY *= 0.6D;
        }
    }
}
