package unnamed;

/**
 * A model drawn with one texture: it keeps the texture location, the scale its subclass gives and
 * a flag its subclass gives, and binds the texture for drawing.
 */
public class TexturedModel {
    /**
     * The texture is fixed at construction; subclasses cannot swap it.
     */
    protected final ResourceLocation texture;
    protected final float scale;
    protected final boolean flag;

    public TexturedModel(ResourceLocation texture, float scale, boolean flag) {
        this.texture = texture;
        this.scale = scale;
        this.flag = flag;
    }

    public ResourceLocation getTexture() {
        return texture;
    }

    public float getScale() {
        return scale;
    }

    public boolean getFlag() {
        return flag;
    }

    /**
     * Binds again on every call; nothing checks whether this texture is already bound.
     */
    public void bindTexture() {
        TextureManager.bindTexture(texture);
    }
}
