/*
 * Makes a mycelium-topped biome with one of each mushroom, negative tree, flower and grass counts,
 * and mooshrooms as its only secondary spawn.
 */
package unnamed;

public class MushroomIslandBiome extends Biome {
	public MushroomIslandBiome(int id) {
		super(id);
		
		decorator.treeCount = -100;
		decorator.flowerCount = -100;
		decorator.grassCount = -100;
		decorator.redMushroomCount = 1;
		decorator.brownMushroomCount = 1;
		topBlock = Blocks.MYCELIUM;
		
		primarySpawns.clear();
		secondarySpawns.clear();
		waterSpawns.clear();
		
		secondarySpawns.add(new SpawnEntry(EntityMooshroom.class, 8, 4, 8));
	}
}
