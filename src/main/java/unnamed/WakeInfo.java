package unnamed;

/**
 * How a player came to leave the bed.
 */
public class WakeInfo {

    /** The ways of waking, matching the flags of PlayerEntity2.wakeUpPlayer. */
    public enum Type {
        /** Woken at once, with no fade. */
        IMMEDIATELY,
        /** Woken with the world told, so that the sleeping flag of all players is updated. */
        UPDATE_WORLD,
        /** Woken with the bed kept as the spawn point. */
        SET_SPAWN
    }
}
