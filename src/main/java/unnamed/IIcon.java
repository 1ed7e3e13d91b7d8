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
}
