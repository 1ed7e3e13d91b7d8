package unnamed;

/**
 * An item that gives off light of its own, as dynamic lights count it for a held or dropped
 * stack.
 */
public interface Vector3d {
    /** The light the item gives off, 0 to 15. */
    int getLightLevel();
}
