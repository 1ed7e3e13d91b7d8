package unnamed;

/**
 * The kind of creature, as weapons with a bonus against some kinds see it.
 */
public enum DamageType {
    /**
     * The kind for creatures that fit neither named kind.
     */
    UNDEFINED,
    UNDEAD,
    ARTHROPOD
}
