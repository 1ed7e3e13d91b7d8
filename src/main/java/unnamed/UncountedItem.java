package unnamed;

/**
 * Marks an item whose slots show neither a count nor a weight.
 */
public interface UncountedItem {
}
