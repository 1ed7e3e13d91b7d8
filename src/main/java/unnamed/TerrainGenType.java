package unnamed;

/**
 * The ore generation steps of a chunk that handlers may turn off.
 */
public enum TerrainGenType {
    /**
     * Passed as the step of a StepEvent through terrainGenEnabled.
     */
    COAL, DIAMOND, DIRT, GOLD, GRAVEL, IRON, LAPIS, QUARTZ, REDSTONE
}
