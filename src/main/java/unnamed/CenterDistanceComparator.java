/*
 * Orders ChunkMeshing objects by their squared distance from a fixed center in the posX/posZ
 * plane, farthest first. The constructor fixes the center, and compare casts both arguments to
 * ChunkMeshing before delegating.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class CenterDistanceComparator implements Comparator {
    int centerX;
    int centerY;

    public CenterDistanceComparator(int centerX, int centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public int compareDistance(ChunkMeshing meshing1, ChunkMeshing meshing2) {
        int centerDiffX1 = meshing1.posX - centerX;
        int centerDiffY1 = meshing1.posZ - centerY;
        int centerDiffX2 = meshing2.posX - centerX;
        int centerDiffY2 = meshing2.posZ - centerY;
        // The second chunk's distance goes first, so larger distances sort earlier. For example,
        // with center (0,0), chunks at (1,0) and (3,4) give 1 versus 25, a positive result, which
        // places the far chunk first.
        return ComparisonChain.start().
                compare(centerDiffX2 * centerDiffX2 + centerDiffY2 * centerDiffY2, centerDiffX1 * centerDiffX1 + centerDiffY1 * centerDiffY1)
                .result();
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDistance((ChunkMeshing) o1, (ChunkMeshing) o2);
    }
}
