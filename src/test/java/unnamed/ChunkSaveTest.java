/*
 * Checks that what a world writes to its region files can be read back by a second world opened on
 * the same directory. The tests cover block ids, metadata, block light, a chest's items, and a
 * region file with stray bytes at its end. Each test builds a client world in a temp dir, places
 * blocks, flushes its chunks, then opens a new World over a RegionChunkStorage for that dir and
 * reads the same cells. RegionFileCache.closeAll runs in a finally block so the files the reading
 * world opened are closed even when an assertion fails.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChunkSaveTest {
    /**
     * The lamp is assigned in the static block only after the bootstrap, so its registered id
     * comes after the game's own blocks.
     */
    static final Block2 LAMP;
    static final Block2 TALL = new Block2(Material.rock);

    static {
        // The game's blocks first, then the mods' blocks: a lamp and one whose id needs the high nibble.
        DispenseBehaviors.bootstrap();
        LAMP = ItemRegistrar.registerBlock(new Block2(Material.glass).setLightLevel(15), "chunk_save_lamp");
        // 0xA17 is 2583, above 255, so the saved id cannot fit in a single byte.
        Block2.register(0xA17, "chunk_save:tall", TALL);
    }

    @Test
    void blocksMetadataAndLightSavedByTheWorldAreReadBackByTheNextOne(@TempDir File dir) {
        World world = EntityMovementTest.clientWorld(dir);
        world.isRemote = false;
        world.setBlock(7, 130, 7, Blocks.STONE, 3, 3);
        world.setBlock(8, 130, 7, TALL);
        world.setBlock(-10, 140, 20, LAMP);
        world.flushChunks();
        assertTrue(new File(dir, "world/region/r.0.0.mca").isFile());
        // x = -10 lies in chunk -1, so the lamp's chunk goes to the region file at x index -1.
        // Blocks at x = 7 and 8 go to region 0.
        assertTrue(new File(dir, "world/region/r.-1.0.mca").isFile());

        try {
            World read = new World(new RegionChunkStorage(dir, "world", false), "world", new OverworldProvider(),
                    new WorldSettings(1L, WorldSettings.GameType.SURVIVAL, false, false, Position2.DEFAULT), new Profiler(false));
            assertSame(Blocks.STONE, read.getBlock(7, 130, 7));
            assertEquals(3, read.getBlockMetadata(7, 130, 7));
            assertSame(TALL, read.getBlock(8, 130, 7));
            // The cell above the metadata-3 stone stays air, so the stone and its metadata did not
            // spill into the neighbouring cell.
            assertSame(Blocks.AIR, read.getBlock(7, 131, 7));
            assertSame(LAMP, read.getBlock(-10, 140, 20));
            assertEquals(15, read.getBlockLight(-10, 140, 20));
            // Light drops by one per block from the lamp: two blocks east of its 15 gives 13.
            assertEquals(13, read.getBlockLight(-8, 140, 20));
        } finally {
            RegionFileCache.closeAll();
        }
    }

    @Test
    void aChestAndItsItemsSavedByTheWorldAreReadBackByTheNextOne(@TempDir File dir) {
        World world = EntityMovementTest.clientWorld(dir);
        world.isRemote = false;
        world.setBlock(3, 130, 4, Blocks.CHEST);
        ((BlockEntity) world.getTileEntity(3, 130, 4)).setInventorySlotContents(5, new ItemStack(Blocks.COBBLESTONE, 12));
        world.flushChunks();

        try {
            World read = new World(new RegionChunkStorage(dir, "world", false), "world", new OverworldProvider(),
                    new WorldSettings(1L, WorldSettings.GameType.SURVIVAL, false, false, Position2.DEFAULT), new Profiler(false));
            assertSame(Blocks.CHEST, read.getBlock(3, 130, 4));
            ItemStack stack = ((BlockEntity) read.getTileEntity(3, 130, 4)).getStackInSlot(5);
            // The stack holds an item, so it is mapped back to its block before being compared
            // with the cobblestone that was put in.
            assertSame(Blocks.COBBLESTONE, Block2.getBlockFromItem(stack.getItem()));
            assertEquals(12, stack.stackSize);
        } finally {
            RegionFileCache.closeAll();
        }
    }

    @Test
    void aRegionFileLeftUnalignedByACrashMidWriteStillGivesItsChunks(@TempDir File dir) throws Exception {
        World world = EntityMovementTest.clientWorld(dir);
        world.isRemote = false;
        world.setBlock(7, 130, 7, Blocks.STONE, 3, 3);
        world.flushChunks();
        // The cache is closed before the raw bytes are appended, so no open region file is holding
        // the file while it is extended.
        RegionFileCache.closeAll();
        // A crash mid-write leaves part of a sector at the end of the file.
        try (RandomAccessFile region = new RandomAccessFile(new File(dir, "world/region/r.0.0.mca"), "rw")) {
            region.seek(region.length());
            // 100 zero bytes leave the file length short of a whole number of sectors.
            region.write(new byte[100]);
        }

        try {
            World read = new World(new RegionChunkStorage(dir, "world", false), "world", new OverworldProvider(),
                    new WorldSettings(1L, WorldSettings.GameType.SURVIVAL, false, false, Position2.DEFAULT), new Profiler(false));
            assertSame(Blocks.STONE, read.getBlock(7, 130, 7));
            assertEquals(3, read.getBlockMetadata(7, 130, 7));
        } finally {
            RegionFileCache.closeAll();
        }
    }
}
