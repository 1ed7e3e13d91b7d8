package unnamed;

/**
 * The "texture" section of a texture's metadata: whether it is sampled linearly and clamped.
 */
public class TextureMetadata {
    private final boolean blur;
    private final boolean clamp;

    /**
     * blur means linear sampling; clamp means the edges are clamped rather than repeated.
     */
    public TextureMetadata(boolean blur, boolean clamp) {
        this.blur = blur;
        this.clamp = clamp;
    }

    public boolean isBlur() {
        return this.blur;
    }

    public boolean isClamp() {
        return this.clamp;
    }
}
