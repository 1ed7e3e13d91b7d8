package unnamed;

/**
 * The role of a person who sells and repairs weapons.
 */
public class GunsmithRole implements NpcRole {
}
