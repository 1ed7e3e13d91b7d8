package unnamed;

/**
 * Settings of how persons look for entities and paths, and how player data is saved.
 */
public class EntitySearchConfig {

    /** The follow range a person's navigation is set back to after a wider search (the mobs' base range). */
    public static final double NAVIGATION_RANGE = 16.0D;

    /** The widest box, in blocks, a person searches for a named entity. */
    public static int maxSearchRange = 16;

    /** Whether player data is saved as compressed binary (.dat) rather than text (.json). */
    public static boolean binaryFormat = true;
}
