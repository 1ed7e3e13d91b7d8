package unnamed;

/**
 * The ore generation steps of a chunk that handlers may turn off.
 */
public enum TerrainGenType {
    QUARTZ
}
