/*
 * Clears every inherited spawn list and fills only the primary list with three weighted entries.
 */
package unnamed;

public class MonsterBiome extends Biome {

	public MonsterBiome(int id) {
		super(id);

		// clear spawns
		primarySpawns.clear();
		secondarySpawns.clear();
		waterSpawns.clear();
		ambientSpawns.clear();

		primarySpawns.add(new SpawnEntry(EntityPlayerState.class, 50, 4, 4));
		primarySpawns.add(new SpawnEntry(Zombie.class, 100, 4, 4));
		primarySpawns.add(new SpawnEntry(Creeper.class, 1, 4, 4));
	}

}
