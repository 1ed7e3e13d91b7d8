package unnamed;

/** Data a mob hands on to the next mobs of the same group as they spawn (see applySpawnBonus). */
public interface SpawnData {
}
