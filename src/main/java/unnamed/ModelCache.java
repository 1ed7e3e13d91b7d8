package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads managed resources when they are first drawn, on the drawing (GL) thread, and keeps one
 * loaded copy per location.
 */
public final class ModelCache {
    /**
     * Holds the first resource loaded at each location. HashMap is not synchronized, so every call
     * must come from the one drawing thread.
     */
    private static final Map<ResourceLocation, ManagedResource> loaded = new HashMap<>();

    private ModelCache() {
    }

    public static void requestLoad(ManagedResource resource) {
        if (resource.state == LoadState.DONE) {
            return;
        }
        ManagedResource known = loaded.get(resource.location);
        // A stored copy is reused only when it is a different object and already DONE. Otherwise
        // this resource allocates and uploads its own and becomes the stored copy.
        if (known != null && known != resource && known.state == LoadState.DONE) {
            resource.copyFrom(known);
        } else {
            resource.allocate();
            resource.upload();
            loaded.put(resource.location, resource);
        }
        // Set only after loading succeeds. If allocate or upload throws, the state stays
        // unfinished, nothing is stored, and the next request tries again.
        resource.state = LoadState.DONE;
    }

    /**
     * Forgets the loaded copies, as the HUD does at the end of every world tick: what is loaded
     * stays loaded, and a resource requested later loads its own copy.
     */
    public static void clear() {
        loaded.clear();
    }
}
