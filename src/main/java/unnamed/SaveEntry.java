package unnamed;

/**
 * One entry of a save store.
 */
public interface SaveEntry {
}
