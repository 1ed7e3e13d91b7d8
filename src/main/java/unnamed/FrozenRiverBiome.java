/*
 * Sets up a river biome with ice as top and filler block, no secondary spawns, and no reeds, dead
 * bushes or sand.
 */
package unnamed;

public class FrozenRiverBiome extends Biome {
    public FrozenRiverBiome(int id) {
        super(id);
        secondarySpawns.clear();

        this.topBlock = Blocks.ICE;
        this.fillerBlock = Blocks.ICE;
        this.decorator.treesPerChunk = -999;
        this.decorator.deadBushPerChunk = 0;
        this.decorator.reedsPerChunk = 0;
        this.decorator.sandPerChunk = 0;
    }
}
