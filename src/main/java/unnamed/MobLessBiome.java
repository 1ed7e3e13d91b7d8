/*
 * A biome whose constructor empties the secondary spawn list.
 */
package unnamed;

public class MobLessBiome extends Biome {
    public MobLessBiome(int id) {
        super(id);
        secondarySpawns.clear();
    }
}
