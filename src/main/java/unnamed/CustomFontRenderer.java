package unnamed;

/** The adjustable settings of a font renderer: glyph widths, font pages, bidi and scale. */
public interface CustomFontRenderer {
    /**
     * Float widths, so glyph widths may be fractional.
     */
    float[] getCharSizes();

    void setCharSizes(float[] sizes);

    ResourceLocation getPrimaryFontLocation();

    /**
     * The primary and secondary pages are set separately.
     */
    void setPrimaryFontLocation(ResourceLocation location);

    ResourceLocation getSecondaryFontLocation();

    void setSecondaryFontLocation(ResourceLocation location);

    boolean getBidiEnabled();

    void setBidiEnabled(boolean enabled);

    float getScale();

    void setScale(float scale);
}
