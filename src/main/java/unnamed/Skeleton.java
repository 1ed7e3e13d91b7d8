package unnamed;

/**
 * The snowman: a small friendly figure of snow, which its renderer (SnowManRenderer) draws with a
 * pumpkin on its head. The skeleton mob itself is another class (its renderer reads the skeleton
 * type and arm mode).
 */
public class Skeleton extends CreatureEntity {
    public Skeleton(World world) {
        super(world);
        this.setSize(0.4F, 1.8F);
    }
}
