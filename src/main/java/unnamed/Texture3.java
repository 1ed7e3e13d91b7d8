package unnamed;

/**
 * One image placed on an atlas: its key and pixel size, and the UV rectangle it covers once the
 * packer has placed it. Until then it covers the whole texture.
 */
public class Texture3 implements IIcon {
    private final ResourceLocation key;
    private final int width;
    private final int height;
    private float minU;
    private float minV;
    /**
     * 0 to 1 on both axes covers the whole texture until place is called.
     */
    private float maxU = 1.0F;
    private float maxV = 1.0F;

    public Texture3(ResourceLocation key, int width, int height) {
        this.key = key;
        this.width = width;
        this.height = height;
    }

    public ResourceLocation getKey() {
        return this.key;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /** Sets the UV rectangle from the pixel origin this image got on an atlas of the given size. */
    public void place(int atlasWidth, int atlasHeight, int originX, int originY) {
        // Example: a 16x16 image at (32, 0) on a 256x128 atlas gets U 0.125 to 0.1875 and V 0 to
        // 0.125. An atlas size of zero gives infinite or NaN values.
        this.minU = (float)originX / atlasWidth;
        this.minV = (float)originY / atlasHeight;
        this.maxU = (float)(originX + this.width) / atlasWidth;
        this.maxV = (float)(originY + this.height) / atlasHeight;
    }

    @Override
    public int getTextureWidth() {
        // The image's own pixel size, not the atlas size.
        return this.width;
    }

    @Override
    public int getTextureHeight() {
        return this.height;
    }

    @Override
    public float getMinU() {
        return this.minU;
    }

    @Override
    public float getMinV() {
        return this.minV;
    }

    @Override
    public float interpolateU(double fraction) {
        // Fraction 0 gives minU and 1 gives maxU; 0.5 in the example above gives 0.15625.
        return this.minU + (this.maxU - this.minU) * (float)fraction;
    }

    @Override
    public float getMaxU() {
        return this.maxU;
    }

    @Override
    public float getMaxV() {
        return this.maxV;
    }

    @Override
    public float interpolateV(double fraction) {
        return this.minV + (this.maxV - this.minV) * (float)fraction;
    }

    @Override
    public String getSpriteName() {
        return this.key.toString();
    }
}
