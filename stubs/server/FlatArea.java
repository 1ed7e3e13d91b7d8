package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Block2;
import unnamed.BlockChangePacket;
import unnamed.Blocks;
import unnamed.ChunkDataPacket;
import unnamed.Packet2;

/**
 * The stand-in server's world: a square of chunks around the spawn, each the same flat ground of
 * the game's own blocks laid in code (bedrock, two layers of stone, dirt, grass), and the blocks
 * that players have changed since, kept by position.
 */
public class FlatArea {
    /** Chunks on each side of the spawn's chunk. */
    public static final int RADIUS = 4;
    /** The top of the ground: players stand at this height. */
    public static final int SURFACE = 5;
    public static final int SPAWN_X = 8;
    public static final int SPAWN_Z = 8;

    /** One chunk of the ground as ChunkDataPacket carries it: the lowest section and the biomes. */
    private final byte[] ground;
    private final Map<Long, BlockChangePacket> changes = new LinkedHashMap<>();

    FlatArea() {
        Block2[] layers = {Blocks.BEDROCK, Blocks.STONE, Blocks.STONE, Blocks.DIRT, Blocks.GRASS};
        // Block ids (y << 8 | z << 4 | x), metadata, block light, sky light (full daylight), biomes.
        this.ground = new byte[4096 + 3 * 2048 + 256];
        for (int y = 0; y < layers.length; y++) {
            Arrays.fill(this.ground, y << 8, y + 1 << 8, (byte) Block2.getIdFromBlock(layers[y]));
        }
        Arrays.fill(this.ground, 4096 + 2 * 2048, 4096 + 3 * 2048, (byte) 0xFF);
        Arrays.fill(this.ground, 4096 + 3 * 2048, this.ground.length, (byte) 1);
    }

    /** What a joining player is sent: every chunk of the area, then the blocks changed in it. */
    synchronized List<Packet2> packets() {
        List<Packet2> packets = new ArrayList<>();
        for (int chunkX = (SPAWN_X >> 4) - RADIUS; chunkX <= (SPAWN_X >> 4) + RADIUS; chunkX++) {
            for (int chunkZ = (SPAWN_Z >> 4) - RADIUS; chunkZ <= (SPAWN_Z >> 4) + RADIUS; chunkZ++) {
                packets.add(chunk(chunkX, chunkZ));
            }
        }
        packets.addAll(this.changes.values());
        return packets;
    }

    /** One chunk of the ground (the same anywhere: a player who is moved away stands on it too). */
    ChunkDataPacket chunk(int chunkX, int chunkZ) {
        ChunkDataPacket chunk = new ChunkDataPacket();
        chunk.chunkX = chunkX;
        chunk.chunkZ = chunkZ;
        chunk.fullChunk = true;
        chunk.sectionMask = 1;
        chunk.data = this.ground;
        return chunk;
    }

    /** Sets the block and gives the packet that tells it. */
    synchronized BlockChangePacket set(int x, int y, int z, int blockId, int metadata) {
        BlockChangePacket change = new BlockChangePacket();
        change.x = x;
        change.y = y;
        change.z = z;
        change.blockId = blockId;
        change.metadata = metadata;
        this.changes.put(key(x, y, z), change);
        return change;
    }

    /** The block id at the position: a changed block, else the ground's layer. */
    public synchronized int getBlockId(int x, int y, int z) {
        BlockChangePacket change = this.changes.get(key(x, y, z));
        if (change != null) {
            return change.blockId;
        }
        return y >= 0 && y < SURFACE ? this.ground[y << 8] & 0xFF : 0;
    }

    /** The metadata at the position: a changed block's, else 0. */
    public synchronized int getMetadata(int x, int y, int z) {
        BlockChangePacket change = this.changes.get(key(x, y, z));
        return change != null ? change.metadata : 0;
    }

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | y & 0xFFF;
    }
}
