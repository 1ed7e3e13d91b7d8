package unnamed;

/**
 * Settings of the game that are not player options.
 */
public class GameConfig {
    /** Whether players respawn at a random point around the world spawn instead of on it. */
    public static boolean randomizeSpawn = true;
}
