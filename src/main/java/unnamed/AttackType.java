package unnamed;

/**
 * How a character attacks.
 */
public enum AttackType {
    /**
     * The only value, so every attacker uses this style.
     */
    HitNRun
}
