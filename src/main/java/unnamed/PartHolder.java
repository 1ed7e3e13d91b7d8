package unnamed;

/**
 * A tile entity that holds parts in a {@link PartContainer}.
 */
public interface PartHolder {
    PartContainer getContainer();

    /** Removes the holder's block once nothing is left in it. */
    void breakBlock();
}
