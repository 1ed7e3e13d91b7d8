package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LightSpreadTest {
    static final Block2 LAMP;

    static {
        // The game's blocks first, then a lamp added the way the mods add theirs.
        DispenseBehaviors.bootstrap();
        LAMP = ItemRegistrar.registerBlock(new Block2(Material.glass).setLightLevel(15), "light_spread_lamp");
    }

    @Test
    void lampLightFallsOffByDistanceGoesRoundAWallAndLeavesWithTheLamp(@TempDir File dir) {
        World world = EntityMovementTest.clientWorld(dir);
        world.setBlock(0, 120, 0, LAMP);
        assertEquals(15, world.getBlockLight(0, 120, 0));
        // Light drops by one per block of walking distance: 3 blocks away gives 12, and (2,121,1)
        // is 2+1+1 = 4 away, so 11.
        assertEquals(14, world.getBlockLight(1, 120, 0));
        assertEquals(12, world.getBlockLight(3, 120, 0));
        assertEquals(11, world.getBlockLight(2, 121, 1));
        // 16 blocks away is past the lamp's 15, so nothing is left.
        assertEquals(0, world.getBlockLight(16, 120, 0));

        // A stone in the way: the block behind it is lit the long way round, the stone not at all.
        world.setBlock(2, 120, 0, Blocks.STONE);
        assertEquals(0, world.getBlockLight(2, 120, 0));
        // Going round the stone takes 5 steps instead of 3, so 15 - 5 = 10.
        assertEquals(10, world.getBlockLight(3, 120, 0));
        // Under the stone the sky light comes in from the side, one less than the open sky.
        assertEquals(15, world.getSkyLight(5, 119, 5));
        assertEquals(14, world.getSkyLight(2, 119, 0));

        // Taking the lamp away clears all the light it spread, not only its own block.
        world.setBlockToAir(0, 120, 0);
        assertEquals(0, world.getBlockLight(0, 120, 0));
        assertEquals(0, world.getBlockLight(1, 120, 0));
        assertEquals(0, world.getBlockLight(3, 120, 0));
    }
}
