package unnamed;

/**
 * Settings of one cosmetic part of a horse model: its variant, tint and texture.
 */
public class HorseData {
    /**
     * Starts at variant 0, white tint, and no texture of its own.
     */
    public int variant;
    /** Tint packed 0xRRGGBB. */
    public int color = 0xFFFFFF;
    /** Set when the part has no texture of its own and draws with the model's texture. */
    public boolean missingTexture = true;
    private ResourceLocation texture;

    public ResourceLocation getTexture() {
        return this.texture;
    }
}
