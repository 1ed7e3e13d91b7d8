package unnamed;

/**
 * A zombie of the pig kind; it behaves as a zombie and is only drawn with its own texture.
 */
public class PigZombie extends Zombie {
    /**
     * Adds nothing to Zombie. Only its type tells it apart.
     */
    public PigZombie(World world) {
        super(world);
    }
}
