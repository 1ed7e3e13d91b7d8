package unnamed;

/**
 * One overlay layer of a body model: an extra pass of the model drawn with its own texture,
 * blending, lighting, transparency, UV scroll and placement. Persons' outfits and players'
 * overlays are lists of these.
 */
public class ModelLayer {
    /** The texture as "namespace:path"; empty for none. */
    public String textureName = "";
    /** Adds its colour to what lies below instead of blending over it. */
    public boolean additiveBlend;
    /** Ignores lighting and is drawn at full brightness. */
    public boolean noLighting;
    /**
     * The defaults leave a layer as drawn: fully opaque, texture and size scale 1, no offset, no
     * scroll.
     */
    public float alpha = 1.0F;
    /** Frames the UVs have scrolled so far. */
    public long scrollTicks;
    public float scrollSpeedU;
    public float scrollSpeedV;
    public float scaleU = 1.0F;
    public float scaleV = 1.0F;
    public float translateX;
    public float translateY;
    public float translateZ;
    public float uniformScale = 1.0F;

    /**
     * Returns the stored "namespace:path" string unresolved; it is empty when the layer has no
     * texture.
     */
    public String getTexturePath() {
        return textureName;
    }

    public boolean isAdditive() {
        return additiveBlend;
    }

    /**
     * The same flag as noLighting, read under another name.
     */
    public boolean isFullbright() {
        return noLighting;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getScrollSpeedU() {
        return scrollSpeedU;
    }

    public float getScrollSpeedV() {
        return scrollSpeedV;
    }

    public float getTextureScaleU() {
        return scaleU;
    }

    public float getTextureScaleV() {
        return scaleV;
    }

    public float getScale() {
        return uniformScale;
    }

    public float getOffsetX() {
        return translateX;
    }

    public float getOffsetY() {
        return translateY;
    }

    public float getOffsetZ() {
        return translateZ;
    }
}
