package unnamed;

/** Told when the resources are reloaded, so it can drop and rebuild what it read from them. */
public interface ResourceReloadListener {
    /**
     * Anything read from the earlier resources should be read again from this manager.
     */
    void onResourceManagerReload(ResourceManager resourceManager);
}
