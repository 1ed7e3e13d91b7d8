package unnamed;

/**
 * The kind of enemies an outpost holds, as the server sends it by ordinal. The client names none
 * of them, and their order on the wire is not known here.
 */
public enum OutpostEnemyType {
}
