package unnamed;

/**
 * The state of a decorated bed, packed in its tile's data: rotation in bits 0 and 1, mirror in
 * bit 2, flip in bit 3, raised in bit 4 and the design variant in bits 5 to 8.
 */
public final class BedHelper {

    private BedHelper() {
    }

    /** The quarter turns of the bed, 0 to 3. */
    public static int getRotation(Block tile) {
        return tile.getData() & 3;
    }

    public static void setRotation(Block tile, int rotation) {
        // Rotation is masked with 3 so a larger value cannot spill into the mirror bit; 5 stores
        // as 1.
        tile.setData(tile.getData() & ~3 | rotation & 3);
    }

    public static int getMirrorValue(Block tile) {
        return (tile.getData() & 4) >> 2;
    }

    public static void setMirrorValue(Block tile, int bit) {
        // Only the low bit of the argument counts: 2 clears the flag, 3 sets it.
        tile.setData(tile.getData() & ~4 | (bit & 1) << 2);
    }

    public static int getFlipValue(Block tile) {
        return (tile.getData() & 8) >> 3;
    }

    public static void setFlipValue(Block tile, int bit) {
        tile.setData(tile.getData() & ~8 | (bit & 1) << 3);
    }

    public static int getRaisedValue(Block tile) {
        return (tile.getData() & 16) >> 4;
    }

    public static void setRaisedValue(Block tile, int bit) {
        tile.setData(tile.getData() & ~16 | (bit & 1) << 4);
    }

    /** The design of the bed, 0 to 15. */
    public static int getVariant(Block tile) {
        // 480 covers bits 5 to 8, so shifting down gives 0 to 15.
        return (tile.getData() & 480) >> 5;
    }

    public static void setVariant(Block tile, int variant) {
        // Only the low four bits of the variant are kept; 17 stores as 1.
        tile.setData(tile.getData() & ~480 | (variant & 15) << 5);
    }
}
