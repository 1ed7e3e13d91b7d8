/*
 * Carries the generation context of a chunk whose population has just finished, fixed at
 * construction, so handlers work on the same world, random source and chunk coordinates the poster
 * supplied.
 */
package unnamed;

import java.util.Random;

/**
 * Posted after a chunk is populated with lakes, dungeons, animals and biome decoration.
 */
public class PopulateEndEvent extends Component {
    public final ChunkPrimer provider;
    public final World world;
    public final Random rand;
    public final int chunkX;
    public final int chunkZ;
    public final boolean hasVillageGenerated;

    public PopulateEndEvent(ChunkPrimer provider, World world, Random rand, int chunkX, int chunkZ, boolean hasVillageGenerated) {
        this.provider = provider;
        this.world = world;
        this.rand = rand;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.hasVillageGenerated = hasVillageGenerated;
    }
}
