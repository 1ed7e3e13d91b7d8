package unnamed;

import java.util.List;

/**
 * A bolt of lightning: for the few ticks it lasts it strikes every entity within three blocks.
 */
public class LightningBolt extends Entity {
    /** Ticks the bolt still lasts. */
    public int lifeTicks = 2;

    public LightningBolt(World world, double x, double y, double z) {
        super(world);
        this.setPosition(x, y, z);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Starting at 2, the bolt strikes on two updates and is removed on the third.
        if (--this.lifeTicks < 0) {
            this.setDead();
            return;
        }
        // Only the non-remote side applies strikes.
        if (!this.world.isRemote) {
            // The box reaches 9 blocks up but only 3 down and to each side.
            List hit = this.world.getEntitiesWithinAABBExcludingEntity(this, BoundingBox.fromBounds(this.posX - 3.0D, this.posY - 3.0D, this.posZ - 3.0D, this.posX + 3.0D, this.posY + 9.0D, this.posZ + 3.0D));
            for (Object o : hit) {
                ((Entity) o).onStruckByLightning(this);
            }
        }
    }
}
