package unnamed;

/**
 * Whether the client is still loading the world it joins: from the start of a connection until
 * the server has let the player in. While it loads, the local player is held in place.
 */
public class LoadingState {
    /**
     * Volatile, so a value set on one thread is seen by others without locking.
     */
    private volatile boolean loading;

    public boolean isLoading() {
        return this.loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
