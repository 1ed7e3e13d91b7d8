package unnamed;

/**
 * The role of a person who sells weapon modifications.
 */
public class ModTraderRole implements NpcRole {
}
