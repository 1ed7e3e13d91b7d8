package unnamed;

/**
 * A layer that keeps the texture location resolved from its texture name, so the name is turned
 * into a location only when it changes.
 */
public class TexturedLayer extends ModelLayer {
    /**
     * Null until a location is set.
     */
    public ResourceLocation texture;

    public ResourceLocation getLocation() {
        return texture;
    }

    public void setLocation(ResourceLocation location) {
        this.texture = location;
    }
}
