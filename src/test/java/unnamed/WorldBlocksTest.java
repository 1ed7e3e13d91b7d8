/*
 * Checks ChunkSection storage: the block ids, metadata, block light and sky light at each
 * position, and the counts of non-empty and luminous blocks. Ids that do not fit in a byte are
 * split into a low byte in the id array and a high nibble in a separate store. The blocks are
 * registered once for the class, two through ItemRegistrar and one directly under a larger id.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldBlocksTest {
    static Block2 stone;
    static Block2 lamp;
    static Block2 tall;

    @BeforeAll
    static void registerBlocks() {
        // Blocks come into the registry the way the mods add theirs; one id needs the high nibble.
        stone = ItemRegistrar.registerBlock(new Block2(Material.rock), "world_blocks_stone");
        lamp = ItemRegistrar.registerBlock(new Block2(Material.glass).setLightLevel(15), "world_blocks_lamp");
        tall = new Block2(Material.rock);
        // 0x9C5: its low byte 0xC5 goes in the block id array and its high nibble 9 in the
        // extended ids.
        Block2.register(0x9C5, "world_blocks:tall", tall);
    }

    @Test
    void sectionHoldsBlocksMetadataAndLight() {
        // The second argument is whether sky light is kept; with false, getSkyLight returns null.
        ChunkSection section = new ChunkSection(64, true);
        section.setBlockState(1, 2, 3, stone);
        section.setMetadataAt(1, 2, 3, 5);
        section.setBlockState(15, 15, 15, lamp);
        section.setBlockLightAt(15, 15, 15, 14);
        section.setSkyLightAt(0, 0, 0, 9);

        assertSame(stone, section.getBlockState(1, 2, 3));
        assertSame(lamp, section.getBlockState(15, 15, 15));
        assertEquals(5, section.getMetadataAt(1, 2, 3));
        // Unset positions read meta 0; (2, 1, 3) swaps x and y of the set position, so it is a
        // different cell.
        assertEquals(0, section.getMetadataAt(2, 1, 3));
        assertEquals(14, section.getBlockLightAt(15, 15, 15));
        assertEquals(9, section.getSkyLightAt(0, 0, 0));
        // Two blocks are set, so the count is 2; the lamp's light level 15 makes the section
        // luminous.
        assertEquals(2, section.nonEmptyBlockCount);
        assertTrue(section.hasLuminousBlocks());
        assertFalse(section.isEmpty());
        assertNull(new ChunkSection(0, false).getSkyLight());
    }

    @Test
    void idsAboveByteKeepTheirHighNibbleUntilOverwritten() {
        ChunkSection section = new ChunkSection(0, true);
        section.setBlockState(4, 5, 6, tall);
        assertSame(tall, section.getBlockState(4, 5, 6));
        // The index is y << 8 | z << 4 | x: 5 << 8 | 6 << 4 | 4 = 1280 + 96 + 4 = 1380.
        assertEquals((byte) 0xC5, section.getBlockIds()[5 << 8 | 6 << 4 | 4]);
        assertEquals(9, section.getExtendedIds().get(4, 5, 6));

        // A small id written over it must not read back with the old high nibble.
        section.setBlockState(4, 5, 6, stone);
        assertSame(stone, section.getBlockState(4, 5, 6));
        assertEquals(1, section.nonEmptyBlockCount);
    }

    @Test
    void replacingABlockMovesTheCounts() {
        ChunkSection section = new ChunkSection(0, true);
        section.setBlockState(0, 0, 0, lamp);
        // Stone replacing the lamp at the same spot keeps the count at 1 and leaves no luminous
        // block.
        section.setBlockState(0, 0, 0, stone);
        assertEquals(1, section.nonEmptyBlockCount);
        assertFalse(section.hasLuminousBlocks());

        // Arrays set straight in (as the chunk loader does) count only after recalculateCounts.
        ChunkSection written = new ChunkSection(0, true);
        written.setBlockState(7, 0, 0, lamp);
        written.setBlockState(15, 15, 15, stone);
        // The ids are cloned, but the extended ids object is shared with the other section.
        section.setBlockIds(written.getBlockIds().clone());
        section.setExtendedIds(written.getExtendedIds());
        // Without recalculateCounts the counts would still read 1 block and no light source.
        section.recalculateCounts();
        assertEquals(2, section.nonEmptyBlockCount);
        assertTrue(section.hasLuminousBlocks());
    }
}
