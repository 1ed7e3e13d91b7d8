package unnamed;

/**
 * The boss that a world spawns once above its origin (the end decorator places it at 0, 128, 0):
 * a large winged creature that flies through blocks and does not burn. Its model is drawn facing
 * the opposite way from its yaw.
 */
public class WorldEntity extends EntityLiving {

    public WorldEntity(World world) {
        super(world);
        // The bounding box is 16 wide and 8 tall.
        this.setSize(16.0F, 8.0F);
        this.noClip = true;
        this.isImmuneToFire = true;
        // It is drawn even when its box lies outside the view.
        this.ignoreFrustumCheck = true;
    }
}
