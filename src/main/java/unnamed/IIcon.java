package unnamed;

public interface IIcon {
    int getTextureWidth();

    int getTextureHeight();

    float getMinU();

    float getMinV();

    /**
     * Fraction maps between getMinU and getMaxU for this sprite.
     */
    float interpolateU(double fraction);

    float getMaxU();

    float getMaxV();

    float interpolateV(double fraction);

    String getSpriteName();

    default float getU0() {
        return this.getMinU();
    }

    default float getU1() {
        return this.getMaxU();
    }

    default float getV0() {
        return this.getMinV();
    }

    default float getV1() {
        return this.getMaxV();
    }

    /** The U at a texel offset 0..16 across the sprite. */
    default float getU(double texel) {
        return this.interpolateU(texel / 16.0D);
    }

    /** The V at a texel offset 0..16 across the sprite. */
    default float getV(double texel) {
        return this.interpolateV(texel / 16.0D);
    }
}
