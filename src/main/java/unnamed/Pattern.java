package unnamed;

/**
 * The pattern a player has learnt, as the scripting view of a player hands it out.
 */
public interface Pattern {
}
