package unnamed;

/**
 * The spell a player has learnt, as the scripting view of a player hands it out.
 */
public interface Spell {
}
