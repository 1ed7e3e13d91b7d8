package unnamed;

/**
 * The kind of enemies an outpost holds, as the server sends it by ordinal (the row of the map's
 * outpost icon atlas).
 */
public enum OutpostEnemyType {
    /** People of a hostile group (OutpostEnemy is a person). */
    BANDITS,
    /** The metro's mutants (MutantsMod). */
    MUTANTS
}
