/*
 * Checks the density field that NoiseChunkGenerator samples over a flat world. Near the origin the
 * field has solid samples and falls off with height, and far out it has none. The same seed gives
 * the same field, and a buffer the caller passes is filled and returned. A listener that denies
 * ChunkBuildEvent.Sample supplies the field itself; that listener is registered on the shared
 * EventBus2 instance and removed in a finally block, so later tests never see it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class WorldGenerationTest {
    // One chunk's density field as fillNoise asks for it: 3 x 33 x 3 samples, 33 per column.
    static double[] field(NoiseChunkGenerator generator, int chunkX, int chunkZ) {
        // Chunk coordinates times 2 give the noise cell origin. With a null buffer the generator
        // returns a new array, whose length the first test checks.
        return generator.sampleNoise(null, chunkX * 2, 0, chunkZ * 2, 3, 33, 3);
    }

    @Test
    void islandNearTheOriginThinsOutWithDistance() {
        NoiseChunkGenerator generator = new NoiseChunkGenerator(new FlatWorld(), 42L);
        double[] near = field(generator, 0, 0);
        // Chunk 40 starts 40 × 16 = 640 blocks out on each axis.
        double[] far = field(generator, 40, 40);
        assertEquals(3 * 33 * 3, near.length);

        assertTrue(Arrays.stream(near).anyMatch(d -> d > 0.0D), "solid ground at the origin");
        assertTrue(Arrays.stream(far).allMatch(d -> d <= 0.0D), "nothing 640 blocks out");
        // The 3 × 3 columns give 9, each of 33 samples, so column * 33 + 1 is row 1 and column *
        // 33 + 32 is the top row.
        for (int column = 0; column < 9; column++) {
            // Row 1 is pulled fully to -30, and the rows near the top toward -3000.
            assertEquals(-30.0D, near[column * 33 + 1], 1.0E-9D);
            assertTrue(near[column * 33 + 32] < -500.0D);
        }
        // A fresh generator with the same seed must give the same array, so sampling is
        // deterministic per seed.
        assertArrayEquals(near, field(new NoiseChunkGenerator(new FlatWorld(), 42L), 0, 0));
    }

    @Test
    void givenBufferIsFilledInPlace() {
        NoiseChunkGenerator generator = new NoiseChunkGenerator(new FlatWorld(), 7L);
        double[] first = field(generator, 1, -1);
        double[] buffer = new double[first.length];
        // Cell origin 2, -2 is what field(generator, 1, -1) used, so the buffer must match first.
        assertSame(buffer, generator.sampleNoise(buffer, 2, 0, -2, 3, 33, 3));
        assertArrayEquals(first, buffer);
    }

    public static class Supplier {
        @EventHandler
        public void sample(ChunkBuildEvent.Sample event) {
            Arrays.fill(event.noise, 1.0D);
            // DENY makes the generator keep the listener's values, as the next test asserts.
            event.setResult(Component.EventResult.DENY);
        }
    }

    @Test
    void denyingListenerSuppliesTheField() {
        NoiseChunkGenerator generator = new NoiseChunkGenerator(new FlatWorld(), 42L);
        Supplier supplier = new Supplier();
        EventBus2.INSTANCE.register(supplier);
        try {
            double[] buffer = new double[3 * 33 * 3];
            // Cell 80 is where the computed field has no solid sample, so an array of 1.0 can only
            // come from the listener.
            assertSame(buffer, generator.sampleNoise(buffer, 80, 0, 80, 3, 33, 3));
            assertTrue(Arrays.stream(buffer).allMatch(d -> d == 1.0D));
        } finally {
            EventBus2.INSTANCE.unregister(supplier);
        }
    }
}
