/*
 * Carries a decorated chunk's world, random source and chunk coordinates, all fixed at
 * construction.
 */
package unnamed;

import java.util.Random;

/**
 * Posted after the biome decoration of a chunk.
 */
public class PostDecorateEvent extends Component {
    public final World world;
    public final Random rand;
    public final int chunkX;
    public final int chunkZ;

    public PostDecorateEvent(World world, Random rand, int chunkX, int chunkZ) {
        this.world = world;
        this.rand = rand;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }
}
