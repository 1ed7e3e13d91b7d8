package unnamed;

/**
 * Marks a hostile creature, the kind that peaceful worlds and spawn rules treat as a monster.
 */
public interface Feedable {
}
