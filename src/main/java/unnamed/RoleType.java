package unnamed;

/**
 * The work a character does in the world.
 */
public enum RoleType {
    /**
     * This is the only role, at ordinal 0.
     */
    Transporter
}
