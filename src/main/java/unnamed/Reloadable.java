package unnamed;

/**
 * A model whose texture maps are loaded by name and can be loaded again when the texture settings
 * change; {@link RenderCache} keeps every such model.
 */
public interface Reloadable {
    /** Loads the maps under the model's own name. */
    void loadTextures();

    /** Loads the maps under the given name instead. */
    void reloadTextures(String name);
}
