package unnamed;

/**
 * Whether the game has finished starting; set by the client once its parts are up.
 */
public class GameState {
    /**
     * Volatile, so a value set on the client's thread is seen by other threads without locking.
     */
    public static volatile boolean ready;
}
