package unnamed;

import java.awt.image.BufferedImage;

/**
 * Turns a loaded image into the one to upload, for example fixing up a downloaded skin.
 */
public abstract class ImageFilter {
    /**
     * Returns the image to upload. The region methods take no image, so they act on one the filter
     * holds.
     */
    public abstract BufferedImage apply(BufferedImage image);

    /** Clears the alpha of the area, unless it already has a transparent pixel. */
    public abstract void clearRegion(int startX, int startY, int endX, int endY);

    /** True when a pixel in the area is not fully opaque. */
    public abstract boolean hasTransparentPixel(int startX, int startY, int endX, int endY);
}
