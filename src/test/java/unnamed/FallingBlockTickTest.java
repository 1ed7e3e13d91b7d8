package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FallingBlockTickTest {
    static void tick(World world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
            world.updateEntities();
        }
    }

    @Test
    void sandOverAGapFallsOnTheWorldsTicksAndFallsAgainWhenItsSupportGoes(@TempDir File dir) {
        // The server's side of the world, so blocks react to being placed and to their neighbours.
        World world = EntityMovementTest.clientWorld(dir);
        world.isRemote = false;
        // Outside a safe zone a server world keeps every entity out once the region mod is loaded.
        Zone safe = new Zone("safe", 0, new BoundingBox(0, 0, 0, 16, 256, 16), ZoneType2.SAVEZONE);
        RegionOutlineRenderer.regions.add(safe);
        try {
            world.setBlock(5, 104, 5, Blocks.STONE);
            world.setBlock(5, 110, 5, Blocks.STONE);
            world.setBlock(5, 115, 5, Blocks.SAND);
            assertTrue(world.isBlockTickScheduled(5, 115, 5, Blocks.SAND));
            assertSame(Blocks.SAND, world.getBlock(5, 115, 5));

            tick(world, 40);
            assertSame(Blocks.AIR, world.getBlock(5, 115, 5));
            assertSame(Blocks.SAND, world.getBlock(5, 111, 5));
            assertTrue(world.loadedEntityList.isEmpty());

            // Taking the stone away tells the sand above, which falls on to the next stone.
            world.setBlockToAir(5, 110, 5);
            tick(world, 40);
            assertSame(Blocks.AIR, world.getBlock(5, 111, 5));
            assertSame(Blocks.SAND, world.getBlock(5, 105, 5));
            assertTrue(world.loadedEntityList.isEmpty());
        } finally {
            RegionOutlineRenderer.regions.remove(safe);
        }
    }
}
