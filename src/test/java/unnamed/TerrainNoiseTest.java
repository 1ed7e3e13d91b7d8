/*
 * Checks that the noise generators are deterministic for a seed. Two octave generators made from
 * equal Random seeds give equal 3D sample arrays, and a different seed gives a different array.
 * The 2D simplex octaves also agree for equal seeds.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;

class TerrainNoiseTest {
    @Test
    void sameSeedGivesSameTerrainNoise() {
        // The generators build the density field of a chunk from these samples: 5 x 33 x 5.
        double[] first = new PerlinOctaves(new Random(1234L), 16).generate3d(null, 20, 0, -8, 5, 33, 5, 684.412D, 684.412D, 684.412D);
        double[] again = new PerlinOctaves(new Random(1234L), 16).generate3d(null, 20, 0, -8, 5, 33, 5, 684.412D, 684.412D, 684.412D);
        // A different seed must change at least one of the samples.
        double[] other = new PerlinOctaves(new Random(99L), 16).generate3d(null, 20, 0, -8, 5, 33, 5, 684.412D, 684.412D, 684.412D);
        // With null passed in, the returned array holds one sample per grid point: 5 * 33 * 5 =
        // 825.
        assertEquals(5 * 33 * 5, first.length);
        assertArrayEquals(first, again);
        assertFalse(Arrays.equals(first, other));

        SimplexOctaves surface = new SimplexOctaves(new Random(7L), 4);
        assertEquals(surface.noise2d(3.5D, -2.25D), new SimplexOctaves(new Random(7L), 4).noise2d(3.5D, -2.25D));
    }
}
