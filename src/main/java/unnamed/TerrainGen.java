package unnamed;

import java.util.Random;

/**
 * Hooks that let handlers on the terrain bus replace world generators and noise, and turn
 * single generation steps off. Every hook posts an event; a step is skipped when a handler sets
 * the event's result to DENY.
 */
public class TerrainGen {

    /** Posted for a structure or carver generator; a handler may put another in its place. */
    public static class FeatureEvent extends Component {
        public final FeatureType type;
        public final Object original;
        public Object replacement;

        public FeatureEvent(FeatureType type, Object original) {
            this.type = type;
            this.original = original;
            // Starts as the original, so with no handler the caller gets back what it passed.
            this.replacement = original;
        }
    }

    /** Posted with a generator's noise fields; a handler may put others in their place. */
    public static class NoiseEvent extends Component {
        public final World world;
        public final Random rand;
        public final NoiseGenerator[] original;
        public NoiseGenerator[] replacement;

        public NoiseEvent(World world, Random rand, NoiseGenerator[] original) {
            this.world = world;
            this.rand = rand;
            this.original = original;
            // The array is cloned, so handlers may swap entries without touching the original. The
            // generators in it are the same objects.
            this.replacement = original.clone();
        }
    }

    /** Posted before one step of generation in a chunk. */
    @Component.Marker
    public static class StepEvent extends Component {
        public final World world;
        public final Random rand;
        public final int chunkX;
        public final int chunkZ;
        public final Object step;

        public StepEvent(World world, Random rand, int chunkX, int chunkZ, Object step) {
            this.world = world;
            this.rand = rand;
            this.chunkX = chunkX;
            this.chunkZ = chunkZ;
            this.step = step;
        }
    }

    /** Posted before a sapling grows into a tree. */
    @Component.Marker
    public static class SaplingEvent extends Component {
        public final World world;
        public final Random rand;
        public final int x;
        public final int y;
        public final int z;

        public SaplingEvent(World world, Random rand, int x, int y, int z) {
            this.world = world;
            this.rand = rand;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    public static <T> T getFeatureGenerator(T original, FeatureType type) {
        FeatureEvent event = new FeatureEvent(type, original);
        EventBus2.terrainBus.post(event);
        // The cast is unchecked. A replacement of the wrong type fails with a ClassCastException
        // where the caller uses it, not here.
        return (T) event.replacement;
    }

    public static NoiseGenerator[] getNoiseGenerators(World world, Random rand, NoiseGenerator[] original) {
        NoiseEvent event = new NoiseEvent(world, rand, original);
        EventBus2.terrainBus.post(event);
        return event.replacement;
    }

    private static boolean allowed(StepEvent event) {
        EventBus2.terrainBus.post(event);
        // Only DENY skips a step; any other result, including none set, lets it run.
        return event.getResult() != Component.EventResult.DENY;
    }

    /**
     * The provider and hasVillage are not put in the event, so handlers see only the world, the
     * random, the chunk and the type.
     */
    public static boolean populateEnabled(ChunkPrimer provider, World world, Random rand, int chunkX, int chunkZ, boolean hasVillage, PopulateType type) {
        return allowed(new StepEvent(world, rand, chunkX, chunkZ, type));
    }

    public static boolean decorateEnabled(World world, Random rand, int chunkX, int chunkZ, DecorateType type) {
        return allowed(new StepEvent(world, rand, chunkX, chunkZ, type));
    }

    /**
     * The generator is not put in the event either; handlers see only the type.
     */
    public static boolean terrainGenEnabled(World world, Random rand, Feature generator, int chunkX, int chunkZ, TerrainGenType type) {
        return allowed(new StepEvent(world, rand, chunkX, chunkZ, type));
    }

    public static boolean canSaplingGrow(World world, Random rand, int x, int y, int z) {
        SaplingEvent event = new SaplingEvent(world, rand, x, y, z);
        EventBus2.terrainBus.post(event);
        // Same rule as allowed: only DENY stops the growth.
        return event.getResult() != Component.EventResult.DENY;
    }
}
