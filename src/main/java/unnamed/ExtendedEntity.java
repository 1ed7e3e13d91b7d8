package unnamed;

/**
 * Marks a creature that counts as an animal for spawning and breeding rules.
 */
public interface ExtendedEntity {
}
