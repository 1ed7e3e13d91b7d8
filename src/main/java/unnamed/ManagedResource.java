package unnamed;

/**
 * A resource whose data is loaded on first use: allocate reads the data, upload makes the GL
 * objects from it, release frees both. Resources of the same location share one loaded copy.
 */
public abstract class ManagedResource {
    protected final ResourceLocation location;
    /**
     * Volatile, so a state change made on one thread is seen by other threads without a lock.
     */
    public volatile LoadState state = LoadState.WAIT;
    private long lastUsed;

    protected ManagedResource(ResourceLocation location) {
        this.location = location;
    }

    public void markUsed() {
        // Wall-clock milliseconds of the latest use.
        this.lastUsed = System.currentTimeMillis();
    }

    public abstract void allocate();

    public abstract void upload();

    public abstract void release();

    /** Takes over the loaded data of another resource of the same location. */
    public abstract void copyFrom(ManagedResource other);
}
