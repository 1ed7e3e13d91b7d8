package unnamed;

/**
 * Lets the zone mod tell the game whether a position lies inside a zone.
 */
public class ZoneHooks {

    /** Whether the position in the world lies in a zone. */
    public interface ZoneTest {
        /**
         * One test serves every caller: assigning isInZone again replaces the earlier test rather
         * than adding to it.
         */
        boolean test(World level, int x, int y, int z);
    }

    /** Set by the zone mod when it starts; until then no position is in a zone. */
    public static ZoneTest isInZone = (level, x, y, z) -> false;
}
