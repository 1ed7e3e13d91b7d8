package unnamed;

/**
 * A silverfish: a small hostile mob, drawn with a segmented body.
 */
public class Silverfish extends BaseMob {
    public Silverfish(World world) {
        super(world);
        // Set after super(world), so this size replaces any size the base constructor set.
        this.setSize(0.3F, 0.7F);
    }
}
