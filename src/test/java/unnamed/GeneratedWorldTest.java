/*
 * Builds a FlatArea world from one seed and checks its generated terrain, decoration and animals.
 * It then saves, moves a creeper across a chunk border with the world's own ticks and saves again.
 * Finally it reads the same directory with a different seed, expecting the saved blocks and
 * exactly one creeper. A second test runs the swamp's surface pass on one bare column of an array.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.FlatArea;

class GeneratedWorldTest {
    @Test
    void theStandInsTerrainIsGeneratedDecoratedSavedAndReadBackWithEachOfItsMobsOnce(@TempDir File dir) {
        DispenseBehaviors.bootstrap();
        FlatArea area = new FlatArea(dir, 4L);
        World world = area.getWorld();
        int ground = FlatArea.SURFACE;
        assertTrue(world.getBlock(FlatArea.SPAWN_X, ground - 1, FlatArea.SPAWN_Z).getMaterial().blocksMovement(), "the spawn stands on the ground");
        assertFalse(world.getBlock(FlatArea.SPAWN_X, ground + 1, FlatArea.SPAWN_Z).getMaterial().blocksMovement(), "room to stand");
        int logs = 0;
        int caveAir = 0;
        // Scans 144 by 144 columns from y 1 to 99, counting logs anywhere and counting air below y
        // 40 as carved cave.
        for (int x = -64; x < 80; x++) {
            for (int z = -64; z < 80; z++) {
                for (int y = 1; y < 100; y++) {
                    Block2 block = world.getBlock(x, y, z);
                    logs += block == Blocks.LOG ? 1 : 0;
                    caveAir += block == Blocks.AIR && y < 40 ? 1 : 0;
                }
            }
        }
        assertTrue(logs > 20, "trees grew: " + logs);
        assertTrue(caveAir > 100, "caves were carved: " + caveAir);
        assertTrue(world.loadedEntityList.stream().anyMatch(e -> e instanceof PigEntity || e instanceof Chicken || e instanceof Cow), "the biomes' animals were spawned");
        area.set(FlatArea.SPAWN_X, ground, FlatArea.SPAWN_Z, Block2.getIdFromBlock(Blocks.GLASS), 0);
        Creeper creeper = new Creeper(world);
        // x 15.5 lies in the last block column of chunk 0 (blocks 0 to 15), so the motion of 0.5
        // set below soon carries it past x 16.
        creeper.setLocationAndAngles(15.5D, 120.0D, FlatArea.SPAWN_Z + 0.5D, 0.0F, 0.0F);
        world.spawnEntityInWorld(creeper);
        area.save();
        // It flies over the border into the chunk east with the world's ticks and is saved there again.
        creeper.motionX = 0.5D;
        for (int i = 0; i < 3; i++) {
            world.tick();
            world.updateEntities();
        }
        area.save();

        // The next start (another seed) reads the chunks back from the region files.
        World read = new FlatArea(dir, 99L).getWorld();
        // ground was captured from the first area; SURFACE, read again now that the seed-99 area
        // exists, is expected to be one higher.
        assertEquals(ground, FlatArea.SURFACE - 1);
        assertSame(Blocks.GLASS, read.getBlock(FlatArea.SPAWN_X, ground, FlatArea.SPAWN_Z));
        assertSame(world.getBlock(40, 50, -30), read.getBlock(40, 50, -30));
        // Exactly one creeper must be loaded, at the x it had at the second save: saving one
        // entity twice must not bring back two.
        assertEquals(List.of(creeper.posX), read.loadedEntityList.stream().filter(entity -> entity instanceof Creeper).map(entity -> entity.posX).toList(), "the saved creeper came back once");
    }

    @Test
    void swampTurnsGroundAtSeaLevelIntoWater() {
        DispenseBehaviors.bootstrap();
        // Column 3, 3 of chunk 0, 0: the swamp's patch noise there is 0.48.
        Block2[] blocks = new Block2[65536];
        // Index of column 3, 3 in a 16 by 16 by 256 array with y innermost: (3 * 16 + 3) * 256 =
        // 13056, so y 62 sits at 13118.
        int column = (3 * 16 + 3) * 256;
        for (int y = 0; y <= 62; y++) {
            blocks[column + y] = Blocks.STONE;
        }
        Biome.SWAMPLAND.buildSurface(null, new java.util.Random(1L), blocks, new byte[65536], 3, 3, 0.0D);
        assertSame(Blocks.WATER, blocks[column + 62]);
    }
}
