package unnamed;

/**
 * The role of a person who sells and repairs armour.
 */
public class ArmorerRole implements NpcRole {
}
