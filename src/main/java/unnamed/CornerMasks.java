package unnamed;

/**
 * For each face, which of the box bounds its four corners take: per corner, in x, y, z order,
 * true for the maximum and false for the minimum. Corners run counter-clockwise as seen from
 * outside the face.
 */
public final class CornerMasks {

    /**
     * Each row of three is one corner as x, y, z. The first row here, false, false, true, is the
     * corner at minimum x, minimum y and maximum z.
     */
    public static final boolean[] DOWN = {
            false, false, true,
            false, false, false,
            true, false, false,
            true, false, true};

    public static final boolean[] UP = {
            false, true, false,
            false, true, true,
            true, true, true,
            true, true, false};

    public static final boolean[] NORTH = {
            true, true, false,
            true, false, false,
            false, false, false,
            false, true, false};

    public static final boolean[] SOUTH = {
            false, true, true,
            false, false, true,
            true, false, true,
            true, true, true};

    public static final boolean[] WEST = {
            false, true, false,
            false, false, false,
            false, false, true,
            false, true, true};

    public static final boolean[] EAST = {
            true, true, true,
            true, false, true,
            true, false, false,
            true, true, false};

    /**
     * Holds only the tables, so it is never instantiated.
     */
    private CornerMasks() {
    }
}
