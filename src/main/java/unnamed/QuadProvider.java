/*
 * Interface for producing a block's quads, with default hooks for tint color and ambient occlusion
 * and a helper that turns a block's color multiplier into a packed color.
 */
package unnamed;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

public interface QuadProvider {
    int RED_MASK   = 0xFF0000;
    int GREEN_MASK = 0x00FF00;
    int BLUE_MASK  = 0x0000FF;

    default int getTintColor(IBlockAccess blockView, BlockPos3 pos, Block2 state, int tintIndex, Random randomSource) {
        return 0xFFFFFFFF;
    }

    static int getArgbColor(IBlockAccess blockView, BlockPos3 pos, Block2 state) {
        int rgb = state.colorMultiplier(blockView, pos.getX(), pos.getY(), pos.getZ());
        // Forces alpha to 0xFF and swaps red and blue: 0x112233 becomes 0xFF332211.
        return 0xFF000000 | (rgb & BLUE_MASK) << 16 | rgb & GREEN_MASK | (rgb & RED_MASK) >>> 16;
    }

    default boolean usesAmbientOcclusion() {
        return false;
    }

    List<QuadView> buildQuads(IBlockAccess blockView, BlockPos3 pos, Block2 state, int shade, Direction cullFace, Random randomSource, int layer, Supplier<QuadView> quadSupplier);
}
