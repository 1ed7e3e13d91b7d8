package unnamed;

/**
 * Where a named box of a model starts on the model's texture.
 */
public class TextureOffset {
    public final int textureOffsetX;
    public final int textureOffsetY;

    /**
     * Both offsets are in pixels of the model's texture.
     */
    public TextureOffset(int textureOffsetX, int textureOffsetY) {
        this.textureOffsetX = textureOffsetX;
        this.textureOffsetY = textureOffsetY;
    }
}
