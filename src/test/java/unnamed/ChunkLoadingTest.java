/*
 * Writes a hand-built chunk into a region file through RegionFileCache, reads it back and decodes
 * it with ChunkLoader. It then checks block ids split over Blocks and Add, metadata, sky light,
 * which sections exist, and biomes. level builds the one-section compound the tests write or read.
 * Two blocks are registered at class load, one under an id above 255, so its high bits come from
 * the Add nibbles. The last test checks that forcing a chunk does not keep its world reachable.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChunkLoadingTest {
    /**
     * BRICK takes whatever id the registrar gives it, so level splits that id: the byte cast keeps
     * the low eight bits and the shift by 8 gives the Add nibble.
     */
    static final Block2 BRICK = ItemRegistrar.registerBlock(new Block2(Material.rock), "chunk_loading_brick");
    static final Block2 TALL = new Block2(Material.rock);
    static {
        // The fixed id needs the Add nibble: 7 shifted left by 8, plus 0xB3, gives 0x7B3.
        Block2.register(0x7B3, "chunk_loading:tall", TALL);
    }

    @AfterEach
    void closeRegions() {
        // Closes the cached region files after each test so none stays open from one test's
        // temporary folder into the next.
        RegionFileCache.closeAll();
    }

    /** A "Level" compound laid out as the region cache holds it: one section at Y 4 (blocks 64-79). */
    static DataComponent level(int chunkX, int chunkZ) {
        byte[] blocks = new byte[4096];
        NibbleArray add = new NibbleArray(4096, 4);
        NibbleArray data = new NibbleArray(4096, 4);
        NibbleArray sky = new NibbleArray(4096, 4);
        // The byte index is y<<8 | z<<4 | x: local y 3 in section 4 is block y 64 + 3 = 67, at
        // index 3*256 + 2*16 + 1 = 801.
        blocks[3 << 8 | 2 << 4 | 1] = (byte) Block2.toStateId(BRICK); // local (1, 67, 2)
        // NibbleArray.set takes x, y, z, the reverse of the byte index's order.
        add.set(1, 3, 2, Block2.toStateId(BRICK) >> 8);
        data.set(1, 3, 2, 6);
        sky.set(1, 3, 2, 11);
        blocks[15 << 8 | 15 << 4 | 15] = (byte) 0xB3; // local (15, 79, 15), id 0x7B3 with "Add"
        add.set(15, 15, 15, 7);
        DataComponent section = new DataComponent();
        section.setByte("Y", (byte) 4);
        section.setByteArray("Blocks", blocks);
        section.setByteArray("Add", add.data);
        section.setByteArray("Data", data.data);
        section.setByteArray("BlockLight", new byte[2048]);
        section.setByteArray("SkyLight", sky.data);
        NBTTagList sections = new NBTTagList();
        sections.appendTag(section);
        DataComponent level = new DataComponent();
        level.setInteger("xPos", chunkX);
        level.setInteger("zPos", chunkZ);
        level.setIntArray("HeightMap", new int[256]);
        level.setTag("Sections", sections);
        byte[] biomes = new byte[256];
        // The biome index is z<<4 | x, so 33 is column x 1, z 2.
        biomes[2 << 4 | 1] = 4;
        level.setByteArray("Biomes", biomes);
        return level;
    }

    @Test
    void chunkFromTheRegionCacheHoldsItsBlocks(@TempDir Path dir) throws Exception {
        File map = dir.toFile();
        int px = -1;
        int pz = 33;
        DataComponent root = new DataComponent();
        root.setTag("Level", level(px, pz));
        try (DataOutputStream out = RegionFileCache.getChunkDataOutputStream(map, px, pz)) {
            CompressedStreamTools.writeRoot(root, out);
        }
        // The region file name uses the chunk coordinates shifted right by 5: -1 >> 5 is -1 and 33
        // >> 5 is 1.
        assertTrue(new File(map, "region/r.-1.1.mca").isFile());

        // Read back as ChunkLoader.loadChunks does.
        DataInputStream in = RegionFileCache.getRegionFile(map, px, pz).getChunkDataInputStream(px & 31, pz & 31);
        DataComponent read = CompressedStreamTools.read(in);
        Chunk chunk = new ChunkLoader().readChunk(new FlatWorld(), read.getCompoundTag("Level"));

        assertEquals(px, chunk.xPosition);
        assertEquals(pz, chunk.zPosition);
        assertSame(BRICK, chunk.getBlock(1, 67, 2));
        assertEquals(6, chunk.getBlockMetadata(1, 67, 2));
        assertEquals(11, chunk.getSkyLight(1, 67, 2));
        assertSame(TALL, chunk.getBlock(15, 79, 15));
        // Section 4 holds two blocks, BRICK and TALL; section 3 was never written and reads as
        // null.
        assertEquals(2, chunk.getSections()[4].nonEmptyBlockCount);
        assertNull(chunk.getSections()[3]);
        assertEquals(4, chunk.getBiomeArray()[2 << 4 | 1]);
    }

    @Test
    void chunkNeverWrittenReadsAsMissing(@TempDir Path dir) throws Exception {
        File map = dir.toFile();
        try (DataOutputStream out = RegionFileCache.getChunkDataOutputStream(map, 5, 5)) {
            DataComponent root = new DataComponent();
            root.setTag("Level", level(5, 5));
            CompressedStreamTools.writeRoot(root, out);
        }
        // Chunk (6, 5) shares a region file with (5, 5) but was never written, so its stream is
        // null.
        assertNull(RegionFileCache.getRegionFile(map, 6, 5).getChunkDataInputStream(6, 5));
        // 32 lies outside a region's 0 to 31 range, and the call is expected to return null rather
        // than throw.
        assertNull(RegionFileCache.getRegionFile(map, 5, 5).getChunkDataInputStream(32, 5));
    }

    @Test
    void biomesOfAnotherTypeAreIgnored() {
        DataComponent level = level(0, 0);
        // With an int array under "Biomes", the byte array is not read and the chunk keeps its own
        // biome array, whose entries read -1.
        level.setIntArray("Biomes", new int[256]);
        Chunk chunk = new ChunkLoader().readChunk(new FlatWorld(), level);
        assertEquals(-1, chunk.getBiomeArray()[0]);
    }

    @Test
    void worldWithAForcedChunkIsCollectedOnceUnloaded() throws Exception {
        World world = new FlatWorld();
        ChunkManager.Ticket ticket = new ChunkManager.Ticket(world, "test");
        ChunkManager.forceChunk(ticket, new ChunkPos3(1, 2));
        assertTrue(world.getPersistentChunks().containsEntry(new ChunkPos3(1, 2), ticket));
        java.lang.ref.WeakReference<World> unloaded = new java.lang.ref.WeakReference<>(world);
        world = null;
        ticket = null;
        // With the only local references cleared, the loop asks for collection up to 50 times, 10
        // ms apart; the assertion fails if the forced-chunk bookkeeping still holds the world
        // strongly.
        for (int i = 0; i < 50 && unloaded.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(unloaded.get());
    }
}
