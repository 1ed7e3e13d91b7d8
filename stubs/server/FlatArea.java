package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Block2;
import unnamed.BlockChangePacket;
import unnamed.Blocks;
import unnamed.Chunk;
import unnamed.ChunkDataPacket;
import unnamed.ChunkPos3;
import unnamed.ChunkSection;
import unnamed.Entity;
import unnamed.Explosion;
import unnamed.FlatWorld;
import unnamed.OverworldProvider;
import unnamed.Packet2;
import unnamed.Position2;
import unnamed.Profiler;
import unnamed.RegionChunkStorage;
import unnamed.RegionFileCache;
import unnamed.World;
import unnamed.WorldSettings;

/**
 * The stand-in server's world: a server-side world of the game's own (World, not remote) whose
 * chunks around the spawn the game's generator (RandomLevelSource, decorated once their
 * neighbours exist) makes and whose region files (RegionChunkStorage) keep them in the stand-in's
 * directory, read back by the next start. With the setting server.flat (the tests' setting) the
 * chunks are instead the same flat ground of the game's blocks laid in code (bedrock, two layers
 * of stone, dirt, grass) and nothing is saved. The blocks that players have changed are kept by
 * position too, and sent after the chunks.
 */
public class FlatArea {
    /** Chunks on each side of the spawn's chunk. */
    public static final int RADIUS = 4;
    /** The top of the ground at the spawn: players stand at this height (5 on the flat ground). */
    public static int SURFACE = 5;
    public static final int SPAWN_X = 8;
    public static final int SPAWN_Z = 8;

    private final World world;
    /** Who hears of the world's explosions (the server's doExplosionA and B have run): the players are sent them. */
    public java.util.function.Consumer<Explosion> explosions = explosion -> { };
    /** The level type the client is told: its sky and horizon follow it. */
    final String levelType;
    private final Map<Long, BlockChangePacket> changes = new LinkedHashMap<>();

    /** The world of the settings: server.flat, else generated from server.seed and saved under server.dir. */
    static FlatArea create() {
        if (Boolean.getBoolean("server.flat")) {
            return new FlatArea(null, 0L);
        }
        return new FlatArea(new File(System.getProperty("server.dir", "server-world")), Long.getLong("server.seed", 42L));
    }

    /** A generated world saved in the directory, or (no directory) the flat ground. */
    public FlatArea(File dir, long seed) {
        WorldSettings settings = new WorldSettings(seed, WorldSettings.GameType.byId(StartKit.GAME_MODE), true, false, Position2.DEFAULT);
        this.world = new World(dir == null ? new FlatWorld.FlatSaveHandler() : new RegionChunkStorage(dir, "world", false), "world",
                new OverworldProvider(), settings, new Profiler(false)) {
            @Override
            public Explosion createExplosionFull(Entity entity, double x, double y, double z, float strength, boolean fire, boolean destroyBlocks) {
                Explosion explosion = super.createExplosionFull(entity, x, y, z, strength, fire, destroyBlocks);
                FlatArea.this.explosions.accept(explosion);
                return explosion;
            }
        };
        this.world.isRemote = false;
        this.levelType = dir == null ? "flat" : "default";
        if (dir == null) {
            Block2[] layers = {Blocks.BEDROCK, Blocks.STONE, Blocks.STONE, Blocks.DIRT, Blocks.GRASS};
            SURFACE = layers.length;
            // Block ids by (x * 16 + z) * 256 + y, as the generators hand them to a chunk.
            Block2[] blocks = new Block2[65536];
            for (int i = 0; i < blocks.length; i++) {
                blocks[i] = (i & 255) < layers.length ? layers[i & 255] : null;
            }
            for (int chunkX = (SPAWN_X >> 4) - RADIUS - 1; chunkX <= (SPAWN_X >> 4) + RADIUS + 1; chunkX++) {
                for (int chunkZ = (SPAWN_Z >> 4) - RADIUS - 1; chunkZ <= (SPAWN_Z >> 4) + RADIUS + 1; chunkZ++) {
                    Chunk chunk = new Chunk(this.world, blocks, new byte[65536], chunkX, chunkZ);
                    java.util.Arrays.fill(chunk.getBiomeArray(), (byte) 1);
                    chunk.generateSkylightMap();
                    chunk.terrainPopulated = true;
                    chunk.isLoaded = true;
                    this.world.chunkProvider.chunkMap.put(ChunkPos3.toLong(chunkX, chunkZ), chunk);
                    this.world.chunkProvider.loadedChunks.add(chunk);
                }
            }
        } else {
            // One chunk more on each side, so that every chunk sent is decorated.
            for (int chunkX = (SPAWN_X >> 4) - RADIUS - 1; chunkX <= (SPAWN_X >> 4) + RADIUS + 1; chunkX++) {
                for (int chunkZ = (SPAWN_Z >> 4) - RADIUS - 1; chunkZ <= (SPAWN_Z >> 4) + RADIUS + 1; chunkZ++) {
                    this.world.getChunk(chunkX, chunkZ);
                }
            }
            SURFACE = this.world.getTopSolidOrLiquidBlock(SPAWN_X, SPAWN_Z);
            save();
        }
        this.world.setSpawnPoint(SPAWN_X, SURFACE, SPAWN_Z);
    }

    public World getWorld() {
        return this.world;
    }

    /** Writes the changed chunks to the region files (nothing for the flat ground). */
    public synchronized void save() {
        if (this.world.chunkProvider.canSave()) {
            this.world.flushChunks();
            RegionFileCache.closeAll();
        }
    }

    /** What a joining player is sent: every chunk of the area, then the blocks changed in it. */
    synchronized List<Packet2> packets() {
        List<Packet2> packets = new ArrayList<>();
        for (int chunkX = (SPAWN_X >> 4) - RADIUS; chunkX <= (SPAWN_X >> 4) + RADIUS; chunkX++) {
            for (int chunkZ = (SPAWN_Z >> 4) - RADIUS; chunkZ <= (SPAWN_Z >> 4) + RADIUS; chunkZ++) {
                packets.add(chunkPacket(this.world.getChunk(chunkX, chunkZ)));
            }
        }
        packets.addAll(this.changes.values());
        return packets;
    }

    /** One chunk of the world (a player who is moved away is sent the chunks there). */
    synchronized ChunkDataPacket chunk(int chunkX, int chunkZ) {
        return chunkPacket(this.world.getChunk(chunkX, chunkZ));
    }

    /**
     * The chunk as the client's net handler reads it: per section that holds blocks its block ids,
     * metadata, block light and sky light, then the chunk's biomes.
     */
    static ChunkDataPacket chunkPacket(Chunk chunk) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        ChunkDataPacket packet = new ChunkDataPacket();
        ChunkSection[] sections = chunk.getBlockStorageArray();
        for (int y = 0; y < sections.length; y++) {
            if (sections[y] != null) {
                packet.sectionMask |= 1 << y;
                data.writeBytes(sections[y].getBlockIds());
                data.writeBytes(sections[y].getMetadata().data);
                data.writeBytes(sections[y].getBlockLight().data);
                data.writeBytes(sections[y].getSkyLight().data);
            }
        }
        data.writeBytes(chunk.getBiomeArray());
        packet.chunkX = chunk.xPosition;
        packet.chunkZ = chunk.zPosition;
        packet.fullChunk = true;
        packet.data = data.toByteArray();
        return packet;
    }

    /** Sets the block and gives the packet that tells it. */
    public synchronized BlockChangePacket set(int x, int y, int z, int blockId, int metadata) {
        BlockChangePacket change = new BlockChangePacket();
        change.x = x;
        change.y = y;
        change.z = z;
        change.blockId = blockId;
        change.metadata = metadata;
        this.changes.put(key(x, y, z), change);
        // Its neighbours hear it (flag 1); the caller tells the players, so the world's listener isn't told (flag 2).
        this.world.setBlock(x, y, z, Block2.getBlockById(blockId), metadata, 1);
        return change;
    }

    /** The block id at the position. */
    public synchronized int getBlockId(int x, int y, int z) {
        return Block2.getIdFromBlock(this.world.getBlock(x, y, z));
    }

    /** The metadata at the position. */
    public synchronized int getMetadata(int x, int y, int z) {
        return this.world.getBlockMetadata(x, y, z);
    }

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | y & 0xFFF;
    }
}
