package unnamed;

/**
 * The snow golem under the name its renderer (SnowManRenderer) casts to; the skeleton mob is
 * EntityPlayerState. A creature of the world that wears its pumpkin on its head.
 */
public class Skeleton extends CreatureEntity {
    public Skeleton(World world) {
        super(world);
        // A box 0.7 wide and 1.9 high.
        this.setSize(0.7F, 1.9F);
    }
}
