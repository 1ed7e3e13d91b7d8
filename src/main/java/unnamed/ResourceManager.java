package unnamed;

import java.io.IOException;

/**
 * Finds the resources of the game by location.
 */
public interface ResourceManager {
    /**
     * Failures come back to the caller as IOException, which the caller must handle.
     */
    Resource getResource(ResourceLocation location) throws IOException;
}
