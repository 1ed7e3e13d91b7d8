package unnamed;

import java.util.Random;

/**
 * Names of the mobs that generated spawners may hold, as spawners store them.
 */
public class MobNames {
    /** Zombies are listed twice, so they come up half of the time. */
    private static final String[] DUNGEON_MOBS = {"Skeleton", "Zombie", "Zombie", "Spider"};

    /** A mob name for a dungeon spawner. */
    public static String getRandom(Random random) {
        // Each of the four entries is equally likely, so Skeleton and Spider each come up one time
        // in four.
        return DUNGEON_MOBS[random.nextInt(DUNGEON_MOBS.length)];
    }
}
