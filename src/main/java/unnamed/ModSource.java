package unnamed;

/**
 * The mod that provides something, which may or may not be loaded.
 */
public interface ModSource {
    /**
     * False when the providing mod is absent; check this before using what the mod provides.
     */
    boolean isLoaded();

    String getModId();
}
