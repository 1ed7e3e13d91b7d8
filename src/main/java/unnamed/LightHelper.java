package unnamed;

/**
 * Turns the light source set on a side of a decorated block into the colour that side is drawn
 * with: a grey as bright as the light the source's block gives.
 */
public final class LightHelper {

    private LightHelper() {
    }

    /** 0xRRGGBB grey for the light (0..15) of the stack's block; full white without a block. */
    public static int toLightValue(ItemStack source) {
        Block2 block = BlockHelper.getBlock(source);
        if (block == null) {
            return 0xFFFFFF;
        }
        // The clamp keeps an out-of-range light from spilling into another colour channel.
        int light = Math.max(0, Math.min(15, block.getLightValue()));
        // Integer division: light 7 gives 119, light 15 gives 255.
        int grey = light * 255 / 15;
        return grey << 16 | grey << 8 | grey;
    }
}
