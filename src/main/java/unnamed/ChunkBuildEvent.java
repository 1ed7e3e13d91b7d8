package unnamed;

/**
 * Posted before a generator lays the biome surface over a new chunk's blocks; a handler that
 * sets the result to DENY takes the surface over.
 */
@Component.Marker
public class ChunkBuildEvent extends Component {
    public final ChunkPrimer generator;
    public final int chunkX;
    public final int chunkZ;
    /**
     * The arrays are the generator's own, not copies, so a handler that takes the surface over
     * writes straight into them.
     */
    public final Block2[] blocks;
    public final byte[] metadata;
    public final Biome[] biomes;
    public final World world;

    public ChunkBuildEvent(ChunkPrimer generator, int chunkX, int chunkZ, Block2[] blocks, byte[] metadata, Biome[] biomes, World world) {
        this.generator = generator;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.blocks = blocks;
        this.metadata = metadata;
        this.biomes = biomes;
        this.world = world;
    }

    /** The same, for generators that pass the biome ids of the chunk as well. */
    public static class Surface extends ChunkBuildEvent {
        public final byte[] biomeIds;

        public Surface(ChunkPrimer generator, int chunkX, int chunkZ, Block2[] blocks, byte[] biomeIds, Biome[] biomes, World world) {
            // A Surface event always passes null metadata, so a handler of the base type must
            // check it before use.
            super(generator, chunkX, chunkZ, blocks, null, biomes, world);
            this.biomeIds = biomeIds;
        }
    }

    /**
     * Posted after a generator fills its density field; a handler that sets the result to DENY
     * has filled the field itself.
     */
    @Component.Marker
    public static class Sample extends Component {
        public final ChunkPrimer generator;
        /**
         * The generator's own field, not a copy; a handler that denies fills this same array.
         */
        public final double[] noise;
        public final int x;
        public final int y;
        public final int z;
        public final int sizeX;
        public final int sizeY;
        public final int sizeZ;

        public Sample(ChunkPrimer generator, double[] noise, int x, int y, int z, int sizeX, int sizeY, int sizeZ) {
            this.generator = generator;
            this.noise = noise;
            this.x = x;
            this.y = y;
            this.z = z;
            this.sizeX = sizeX;
            this.sizeY = sizeY;
            this.sizeZ = sizeZ;
        }
    }
}
