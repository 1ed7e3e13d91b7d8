package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A structure spread over many chunks: each chunk in range may start one, and population places
 * the parts of every start that reach into the chunk.
 */
public abstract class StructureFeature extends Carver {
    public Map<Long, FeatureStart> starts = new HashMap<>();

    public abstract String getStructureName();

    public abstract boolean canSpawnAt(int chunkX, int chunkZ);

    public abstract FeatureStart createStart(int chunkX, int chunkZ);

    public static long chunkKey(int chunkX, int chunkZ) {
        // x goes in the low 32 bits and z in the high; the mask stops a negative x from filling
        // the upper half. chunkKey(-1, 2) is 0x2FFFFFFFF.
        return (long) chunkX & 4294967295L | ((long) chunkZ & 4294967295L) << 32;
    }

    @Override
    public void generateChunk(World world, int chunkX, int chunkZ, int targetX, int targetZ, Block2[] blocks) {
        long key = chunkKey(chunkX, chunkZ);
        // Chunks that got no start are not stored, so they are checked again each time.
        if (!this.starts.containsKey(key)) {
            // One draw is taken for every chunk not yet stored, start or not, so later draws
            // depend on how many chunks were checked.
            this.random.nextInt();
            if (this.canSpawnAt(chunkX, chunkZ)) {
                this.starts.put(key, this.createStart(chunkX, chunkZ));
            }
        }
    }

    /** Places the parts of every start that reach into the chunk; true when any did. */
    public boolean generate(World world, Random random, int chunkX, int chunkZ) {
        // The area starts 8 blocks into the chunk and is 16 wide: chunk 1 covers x 24 to 39.
        int x = (chunkX << 4) + 8;
        int z = (chunkZ << 4) + 8;
        boolean placed = false;
        for (FeatureStart start : this.starts.values()) {
            if (start.isValid() && start.getBoundingBox().intersectsXZ(x, z, x + 15, z + 15)) {
                start.generateStructure(world, random, new BoundingBox2(x, z, x + 15, z + 15));
                placed = true;
            }
        }
        return placed;
    }

    public boolean generateStarts(World world, Random random, int chunkX, int chunkZ) {
        return this.generate(world, random, chunkX, chunkZ);
    }

    /** The start one of whose pieces holds the position, or null. */
    public FeatureStart getStartAt(int x, int y, int z) {
        for (FeatureStart start : this.starts.values()) {
            // The box around the whole structure is tested first, then each piece, so gaps between
            // pieces do not count.
            if (start.isValid() && start.getBoundingBox().contains(x, y, z)) {
                for (Object piece : start.getComponents()) {
                    if (((StructurePiece) piece).getBoundingBox().contains(x, y, z)) {
                        return start;
                    }
                }
            }
        }
        return null;
    }

    public boolean isInsideBridge(int x, int y, int z) {
        return this.getStartAt(x, y, z) != null;
    }

    /** Whether the position lies in the box around a whole structure. */
    public boolean isOnBridgeFloor(int x, int y, int z) {
        // Unlike getStartAt, gaps between pieces count here.
        for (FeatureStart start : this.starts.values()) {
            if (start.isValid() && start.getBoundingBox().contains(x, y, z)) {
                return true;
            }
        }
        return false;
    }

    /** Fixed block positions of the structures, for those that have them; null otherwise. */
    public List getStructurePositions() {
        return null;
    }

    /** The nearest known structure position to x, y, z, or null when none is known. */
    public BlockPos5 getStart(World world, int x, int y, int z) {
        this.world = world;
        this.random.setSeed(world.getSeed());
        long xSeed = this.random.nextLong();
        long zSeed = this.random.nextLong();
        // The seed mixes the world seed with the chunk of x, z, so this random is the same each
        // call for the same world and chunk.
        this.random.setSeed((long) (x >> 4) * xSeed ^ (long) (z >> 4) * zSeed ^ world.getSeed());
        // Only the chunk holding x, z is checked; the search covers the starts already known plus
        // any made here.
        this.generateChunk(world, x >> 4, z >> 4, 0, 0, null);
        BlockPos5 nearest = null;
        double best = Double.MAX_VALUE;
        for (FeatureStart start : this.starts.values()) {
            if (start.isValid() && !start.getComponents().isEmpty()) {
                // Distance is taken to the centre of the first piece.
                BoundingBox2 box = ((StructurePiece) start.getComponents().get(0)).getBoundingBox();
                double d = distSq(box.getCenterX(), box.getCenterY(), box.getCenterZ(), x, y, z);
                if (d < best) {
                    best = d;
                    nearest = new BlockPos5(box.getCenterX(), box.getCenterY(), box.getCenterZ());
                }
            }
        }
        if (nearest != null) {
            return nearest;
        }
        // Fixed positions are only searched when no start was found, so best is still
        // Double.MAX_VALUE.
        List positions = this.getStructurePositions();
        if (positions != null) {
            for (Object o : positions) {
                BlockPos5 pos = (BlockPos5) o;
                double d = distSq(pos.x, pos.y, pos.z, x, y, z);
                if (d < best) {
                    best = d;
                    nearest = pos;
                }
            }
        }
        return nearest;
    }

    private static double distSq(int ax, int ay, int az, int bx, int by, int bz) {
        double dx = ax - bx;
        double dy = ay - by;
        double dz = az - bz;
        return dx * dx + dy * dy + dz * dz;
    }
}
