package unnamed;

/**
 * The role of a person who trades in armour.
 */
public class ArmorTraderRole implements NpcRole {
}
