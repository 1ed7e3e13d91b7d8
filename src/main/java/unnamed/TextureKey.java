package unnamed;

/**
 * Names one resource to be loaded and tracks whether it has been: WAIT until its data is
 * uploaded, DONE after. Keys are compared by identity, so each key tracks its own load.
 */
public class TextureKey {
    private final ResourceLocation location;
    /**
     * Volatile, so a state set on one thread is seen by others calling getState.
     */
    private volatile LoadState state = LoadState.WAIT;

    public TextureKey(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return this.location;
    }

    public LoadState getState() {
        return this.state;
    }

    public void setState(LoadState state) {
        this.state = state;
    }

    /**
     * The location to read the resource from; the reading itself is left to the holder that
     * takes it.
     */
    public ResourceLocation load() {
        // Only hands out the location; the state stays as it is.
        return this.location;
    }

    @Override
    public String toString() {
        return this.location.toString();
    }
}
