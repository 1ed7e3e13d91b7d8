package unnamed;

/**
 * Reads what a block's metadata says about its state.
 */
public class BlockProperties {

    /** Whether the bed block with this metadata is the head half (bit 8), not the foot half. */
    public static boolean isHeadOfBed(int meta) {
        // Metadata 9 gives 9 & 8 = 8, a head half; metadata 1 gives 0, a foot half.
        return (meta & 8) != 0;
    }
}
