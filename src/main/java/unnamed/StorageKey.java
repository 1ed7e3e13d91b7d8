package unnamed;

/**
 * A key under which a Timer keeps a time, such as a giver's storage state.
 */
public interface StorageKey {
}
