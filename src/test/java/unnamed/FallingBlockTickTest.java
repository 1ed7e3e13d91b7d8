package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FallingBlockTickTest {
    /**
     * One world tick runs the scheduled block ticks, then the entities move. Falling sand needs
     * both.
     */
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
        // A server world keeps every entity out of a safe zone once the region mod is loaded: none of
        // another test's servers stands here (the falling sand is an entity).
        java.util.List<Zone> zones = new java.util.ArrayList<>(RegionOutlineRenderer.regions);
        // The zones are cleared after taking a copy, so the finally can put them back for other
        // tests.
        RegionOutlineRenderer.regions.clear();
        try {
            world.setBlock(5, 104, 5, Blocks.STONE);
            world.setBlock(5, 110, 5, Blocks.STONE);
            world.setBlock(5, 115, 5, Blocks.SAND);
            // Placing sand schedules its tick rather than dropping it at once.
            assertTrue(world.isBlockTickScheduled(5, 115, 5, Blocks.SAND));
            assertSame(Blocks.SAND, world.getBlock(5, 115, 5));

            tick(world, 40);
            assertSame(Blocks.AIR, world.getBlock(5, 115, 5));
            // It lands on the stone at 110, so it falls from 115 to 111.
            assertSame(Blocks.SAND, world.getBlock(5, 111, 5));
            // The falling entity is gone once it has settled as a block.
            assertTrue(world.loadedEntityList.isEmpty());

            // Taking the stone away tells the sand above, which falls on to the next stone.
            world.setBlockToAir(5, 110, 5);
            tick(world, 40);
            assertSame(Blocks.AIR, world.getBlock(5, 111, 5));
            // From 111 down onto the stone at 104, coming to rest at 105.
            assertSame(Blocks.SAND, world.getBlock(5, 105, 5));
            assertTrue(world.loadedEntityList.isEmpty());
        } finally {
            RegionOutlineRenderer.regions.addAll(zones);
        }
    }
}
