package unnamed;

/**
 * Supplies part types to a registry backend that registers providers.
 */
public interface PartProvider {
}
