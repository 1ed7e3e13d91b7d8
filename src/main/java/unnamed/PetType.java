package unnamed;

/**
 * What a character is to the player who keeps it.
 */
public enum PetType {
    /**
     * The only kind there is, so a kept character is always a companion.
     */
    Companion
}
