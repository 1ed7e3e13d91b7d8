package unnamed;

import java.util.Random;

/**
 * Posted on the terrain bus around the ore generation of a chunk.
 */
public class TerrainGenEvent extends Component {
    public final World world;
    public final Random rand;
    public final int chunkX;
    public final int chunkZ;

    public TerrainGenEvent(World world, Random rand, int chunkX, int chunkZ) {
        this.world = world;
        this.rand = rand;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    /** Before the ores of a chunk are placed. */
    public static class Pre extends TerrainGenEvent {
        /**
         * Carries the same fields as Post; handlers tell the two apart only by class.
         */
        public Pre(World world, Random rand, int chunkX, int chunkZ) {
            super(world, rand, chunkX, chunkZ);
        }
    }

    /** After the ores of a chunk are placed. */
    public static class Post extends TerrainGenEvent {
        /**
         * Posted once the ores are in; it has no result to check.
         */
        public Post(World world, Random rand, int chunkX, int chunkZ) {
            super(world, rand, chunkX, chunkZ);
        }
    }
}
