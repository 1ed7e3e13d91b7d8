package unnamed;

/**
 * Settings of the HUD compass row.
 */
public class CompassConfig {
    /** One more than the number of coloured marks the row draws (at most five are drawn). */
    public static int markCount;
}
