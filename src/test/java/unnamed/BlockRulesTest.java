package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BlockRulesTest {
    @Test
    void invisibleLightBlockLightsWithoutCollisionOrDrops() {
        // Built as RadiationBlocks.register builds it at start: the block registers itself.
        InvisibleLightBlock block = new InvisibleLightBlock(10);
        World world = new FlatWorld();

        assertSame(block, Block2.REGISTRY.getObject(MetrocraftMod.MOD_ID + ":" + block.br()));
        assertEquals("invisible_light_block_10", block.br());
        assertEquals(10, block.getLightValue());
        assertNull(block.getCollisionBoundingBox(world, 3, 70, -2));
        assertTrue(block.getDrops(world, 3, 70, -2, 0, 0).isEmpty());
        // Red with green scaled by the light: 10 / 15 of 255 is 170.
        assertEquals(0xFFAA00, block.al(0));
    }

    @Test
    void selectionBoxFollowsTheAdminCheck() {
        InvisibleLightBlock block = new InvisibleLightBlock(5);
        World world = new FlatWorld();
        // No player yet counts as allowed, so the block can be selected with its full box.
        BoundingBox box = block.getSelectedBoundingBox(world, 3, 70, -2);
        assertNotNull(box);
        assertEquals(3.0D, box.minX);
        assertEquals(71.0D, box.maxY);
    }

    @Test
    void snowLayerHeightFollowsTheMetadata() {
        // The world answers the blocks' getLightValue(x, y, z) with the metadata: none here, one layer.
        SnowLayerBlock snow = new SnowLayerBlock();
        snow.setBlockBoundsBasedOnState(new FlatWorld(), 3, 70, -2);
        assertEquals(0.125D, snow.maxY, 1e-6D);
    }
}
