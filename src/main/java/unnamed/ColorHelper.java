package unnamed;

/**
 * Smooth biome colours for decorated blocks: while enabled, the tint of a block is the average of
 * the tints of the nine columns around it.
 */
public final class ColorHelper {
    public static boolean enabled = true;

    private ColorHelper() {
    }

    public static int getColorMultiplier(Block2 block, IBlockAccess access, int x, int y, int z) {
        int red = 0;
        int green = 0;
        int blue = 0;
        // Only x and z vary, so the nine samples lie in the block's own layer.
        for (int dz = -1; dz <= 1; ++dz) {
            for (int dx = -1; dx <= 1; ++dx) {
                int color = block.colorMultiplier(access, x + dx, y, z + dz);
                red += color >> 16 & 255;
                green += color >> 8 & 255;
                blue += color & 255;
            }
        }
        // Each channel is averaged with integer division, which truncates. Example: red 255 in
        // four columns and 0 in five gives 1020 / 9 = 113. The largest sum, 2295, fits easily in
        // an int.
        return (red / 9 & 255) << 16 | (green / 9 & 255) << 8 | blue / 9 & 255;
    }
}
