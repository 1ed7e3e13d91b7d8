package unnamed;

/**
 * The kind of terrain a world is generated with, stored by name in level.dat.
 */
public enum Position2 {
    /**
     * The names are what level.dat stores, so renaming one breaks existing worlds.
     */
    DEFAULT("default"),
    FLAT("flat"),
    LARGE_BIOMES("largeBiomes"),
    AMPLIFIED("amplified");

    private final String name;

    Position2(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /** The type with the given name, ignoring case; null when there is none. */
    public static Position2 parse(String name) {
        for (Position2 type : values()) {
            // A null name matches nothing, so parse returns null for it.
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    public BiomeSource getBiomeSource(World world) {
        if (this == FLAT) {
            FlatWorldSettings settings = FlatWorldSettings.parse(world.getWorldInfo().getGeneratorOptions());
            Biome biome = Biome.getBiome(settings.getBiomeId());
            // An id that names no biome falls back to plains.
            return new ConstantLayer(biome == null ? Biome.PLAINS : biome, 0.5F);
        }
        return new BiomeSource(world);
    }

    public ChunkPrimer getChunkProvider(World world, String options) {
        return new RandomLevelSource(world, world.getSeed(), world.getWorldInfo().isMapFeaturesEnabled());
    }

    public float getCloudHeight() {
        // The cloud height for flat worlds sits just above their default ground.
        return this == FLAT ? 4.0F : 128.0F;
    }

    /** The height a player respawns at when the spawn column has no ground. */
    public int getRespawnHeight(World world) {
        return this == FLAT ? 4 : 64;
    }

    public boolean allowsFixedTime(boolean hasCeiling) {
        return hasCeiling;
    }

    public double getScale() {
        // Large biomes are drawn at four times the usual size.
        return this == LARGE_BIOMES ? 4.0D : 1.0D;
    }

    public int getSpawnRadius() {
        return this == FLAT ? 5 : 20;
    }

    public double getSunAngle(World world) {
        // The celestial angle is a fraction of a full turn and is turned into radians here. For
        // example, 0.25 gives π/2.
        return world.getCelestialAngle(1.0F) * Math.PI * 2.0D;
    }
}
