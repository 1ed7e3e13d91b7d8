package unnamed;

/**
 * A person that fights the player in an outpost; a boss gets its own mark above the head.
 */
public class OutpostEnemy extends EntityPerson {
    /**
     * Set for an outpost's boss, which gets its own mark above its head.
     */
    public boolean boss;

    public OutpostEnemy(World world) {
        super(world);
    }
}
