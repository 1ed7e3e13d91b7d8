/*
 * loadChunk reads one compressed root from RegionFileCache and rejects data that lacks a Level
 * compound with a Sections list. It rebuilds the chunk through the ChunkLoader reader, then makes
 * each stored entity again by matching its "id" against EntityRegistry.classToName. saveChunk
 * builds the same layout in writeChunk on the calling thread and queues only the file write on
 * ThreadedFileIO. Because of that, saveAll drains the queue before closing the region files.
 * saveEntities and tick do nothing.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the chunks of one dimension in the region files of its folder. A chunk is
 * stored as a "Level" compound: position, height map, flags, its non-empty sections with blocks,
 * metadata and light, the biome ids, the tile entities and the entities but the players.
 */
public class RegionChunkLoader implements ChunkLoader2 {
    /**
     * The dimension folder, handed to RegionFileCache both for reads and for queued writes.
     */
    public final File directory;
    private final ChunkLoader reader = new ChunkLoader();

    public RegionChunkLoader(File directory) {
        this.directory = directory;
    }

    @Override
    public Chunk loadChunk(World world, int chunkX, int chunkZ) throws IOException {
        // A null stream means the region file holds nothing for this chunk, and the method passes
        // that on as null.
        DataInputStream in = RegionFileCache.getChunkDataInputStream(this.directory, chunkX, chunkZ);
        if (in == null) {
            return null;
        }
        DataComponent root;
        try {
            // The finally block closes the stream even when the read throws; the IOException still
            // reaches the caller.
            root = CompressedStreamTools.read(in);
        } finally {
            in.close();
        }
        // 10 and 9 are the compound and list tag types. Data with no Level compound, or a Level
        // without a Sections list, is treated like a missing chunk.
        if (!root.hasKey("Level", 10) || !root.getCompoundTag("Level").hasKey("Sections", 9)) {
            return null;
        }
        DataComponent level = root.getCompoundTag("Level");
        Chunk chunk = this.reader.readChunk(world, level);
        if (!chunk.isAtPosition(chunkX, chunkZ)) {
            // A chunk saved under another position is moved to where it was asked for.
            level.setInteger("xPos", chunkX);
            // The whole level tag is parsed a second time with the corrected position, so the
            // returned chunk reports the coordinates that were asked for.
            level.setInteger("zPos", chunkZ);
            chunk = this.reader.readChunk(world, level);
        }
        // Each entity under the name its kind is registered with; the world takes them in as the chunk loads.
        NBTTagList entities = level.getTagList("Entities", 10);
        for (int i = 0; i < entities.tagCount(); i++) {
            DataComponent tag = entities.getCompoundTagAt(i);
            // A linear scan over every registered kind for each entity. An id that matches no kind
            // is dropped without a message. The break stops at the first match, even when building
            // the entity failed.
            for (Map.Entry<Class<?>, String> kind : EntityRegistry.classToName.entrySet()) {
                if (kind.getValue().equals(tag.getString("id"))) {
                    try {
                        // Needs a public constructor taking only a World. A kind without one
                        // prints a stack trace, and that entity is skipped.
                        Entity entity = (Entity) kind.getKey().getConstructor(World.class).newInstance(world);
                        entity.readFromNBT(tag);
                        chunk.addEntity(entity);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        return chunk;
    }

    @Override
    public void saveChunk(World world, Chunk chunk) throws WorldException, IOException {
        // Checked first, so a world whose session lock was lost throws WorldException before
        // anything is built or queued.
        world.checkSessionLock();
        DataComponent level = new DataComponent();
        DataComponent root = new DataComponent();
        root.setCompound("Level", level);
        this.writeChunk(chunk, world, level);
        // Copied into locals so the queued lambda writes under the position the chunk had when it
        // was saved.
        int x = chunk.xPosition;
        int z = chunk.zPosition;
        // The write runs later on the file-IO thread. An IOException there is printed and never
        // reaches saveChunk's caller. Once queued, the root is used only by that task.
        ThreadedFileIO.instance.queue(() -> {
            try (DataOutputStream out = RegionFileCache.getChunkDataOutputStream(this.directory, x, z)) {
                CompressedStreamTools.writeRoot(root, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    private void writeChunk(Chunk chunk, World world, DataComponent level) {
        level.setInteger("xPos", chunk.xPosition);
        level.setInteger("zPos", chunk.zPosition);
        level.setLong("LastUpdate", world.getTotalWorldTime());
        level.setIntArray("HeightMap", chunk.heightMap);
        level.setBoolean("TerrainPopulated", chunk.terrainPopulated);
        level.setBoolean("LightPopulated", chunk.lightPopulated);
        level.setLong("InhabitedTime", chunk.inhabitedTime);
        NBTTagList sections = new NBTTagList();
        boolean sky = world.provider.hasSkyLight();
        for (ChunkSection section : chunk.getSections()) {
            // Null sections are skipped, so Sections lists only the sections that exist, each
            // tagged with its own Y.
            if (section == null) {
                continue;
            }
            DataComponent tag = new DataComponent();
            // The section's base Y is shifted down four bits into one byte: a base of 64 is stored
            // as 4.
            tag.setByte("Y", (byte) (section.getSectionY() >> 4 & 255));
            tag.setByteArray("Blocks", section.getBlockIds());
            if (section.getExtendedIds() != null) {
                tag.setByteArray("Add", section.getExtendedIds().data);
            }
            tag.setByteArray("Data", section.getMetadata().data);
            tag.setByteArray("BlockLight", section.getBlockLight().data);
            // Without sky light, a zero-filled array the length of the block-light data is
            // written, so every section still carries a SkyLight array of the same size.
            if (sky) {
                tag.setByteArray("SkyLight", section.getSkyLight().data);
            } else {
                tag.setByteArray("SkyLight", new byte[section.getBlockLight().data.length]);
            }
            sections.appendTag(tag);
        }
        level.setTag("Sections", sections);
        level.setByteArray("Biomes", chunk.getBiomeArray());
        NBTTagList tiles = new NBTTagList();
        for (TileEntity tile : chunk.tileEntities.values()) {
            DataComponent tag = new DataComponent();
            tile.writeToNBT(tag);
            tiles.appendTag(tag);
        }
        level.setTag("TileEntities", tiles);
        NBTTagList entities = new NBTTagList();
        for (List<Entity> list : chunk.entityLists) {
            for (Entity entity : list) {
                String name = EntityRegistry.classToName.get(entity.getClass());
                // Dead entities, players and classes with no registered name are left out. The
                // "id" is set before writeToNBT fills in the rest.
                if (name != null && !entity.isDead && !(entity instanceof PlayerEntity2)) {
                    DataComponent tag = new DataComponent();
                    tag.setString("id", name);
                    entity.writeToNBT(tag);
                    entities.appendTag(tag);
                }
            }
        }
        level.setTag("Entities", entities);
    }

    /** The entities are written with the rest of the chunk (writeChunk). */
    @Override
    public void saveEntities(World world, Chunk chunk) {
    }

    @Override
    public void saveAll() {
        try {
            // Waits for every queued chunk write before the region files are closed beneath them.
            // On interrupt the flag is set again and the files are closed anyway.
            ThreadedFileIO.instance.drain();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        RegionFileCache.closeAll();
    }

    @Override
    public void tick() {
    }
}
