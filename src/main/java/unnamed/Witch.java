package unnamed;

/**
 * A witch: a hostile mob that holds an item in its main hand, which the renderer draws at its nose.
 */
public class Witch extends BaseMob {
    public Witch(World world) {
        super(world);
        // The hitbox is 0.6 blocks wide and 1.95 tall.
        this.setSize(0.6F, 1.95F);
    }
}
