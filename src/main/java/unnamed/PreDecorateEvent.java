/*
 * Carries the world, random source and chunk coordinates of the chunk about to be decorated; all
 * four are fixed when the event is built.
 */
package unnamed;

import java.util.Random;

/**
 * Posted before the biome decoration of a chunk.
 */
public class PreDecorateEvent extends Component {
    public final World world;
    public final Random rand;
    public final int chunkX;
    public final int chunkZ;

    public PreDecorateEvent(World world, Random rand, int chunkX, int chunkZ) {
        this.world = world;
        this.rand = rand;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }
}
