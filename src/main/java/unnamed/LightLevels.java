package unnamed;

/**
 * The light a light source stack gives a decorated block: as the grey its faces are drawn with,
 * or as a light level.
 */
public class LightLevels {

    /** The colour that faces lit by the stack's block are drawn with. */
    public static int toLightLevel(ItemStack source) {
        // Returns the 0xRRGGBB grey, not a 0..15 level; toBrightness gives the level.
        return LightHelper.toLightValue(source);
    }

    /** The light level (0..15) of the stack's block; 0 without a block. */
    public static int toBrightness(ItemStack source) {
        Block2 block = BlockHelper.getBlock(source);
        // Clamped to 0..15 in the same way as LightHelper.
        return block == null ? 0 : Math.max(0, Math.min(15, block.getLightValue()));
    }
}
