/*
 * Copies a source image into a new ARGB int buffer, then zeroes the alpha of an upper-right block
 * so it becomes fully transparent, unless that block already holds a pixel with alpha below 128.
 * apply sets pixels, imageWidth and imageHeight, and clearRegion and hasTransparentPixel index
 * pixels with those fields, so both only work after apply has run on the same image. In skin
 * layout the full height is kept; otherwise the height is forced to half the width and the drawn
 * image is cropped to it.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class AlphaMaskFilter
extends ImageFilter {


    /**
     * Backing array of the image apply returns, so writes through it change that image directly;
     * it is row-major, indexed x + y * imageWidth.
     */
    public int[] pixels;
    public int imageWidth;
    public int imageHeight;

    public boolean skinLayout;
    public boolean clearOverlay;

    {
        clearOverlay = true;

    }

    public AlphaMaskFilter(boolean skinLayout) {
        this.skinLayout = skinLayout;
    }

    public AlphaMaskFilter(boolean skinLayout, boolean clearOverlay) {
        this.skinLayout = skinLayout;
        this.clearOverlay = clearOverlay;
    }

    @Override
    public BufferedImage apply(BufferedImage image) {
        BufferedImage img;
        Graphics g;
        if (skinLayout) {
            imageWidth = image.getWidth(null);
            imageHeight = image.getHeight(null);
            // Type 2 is TYPE_INT_ARGB, which is what makes the cast to DataBufferInt below valid.
            img = new BufferedImage(imageWidth, imageHeight, 2);
            g = img.getGraphics();
            g.drawImage(image, 0, 0, null);
            g.dispose();
            pixels = ((DataBufferInt)img.getRaster().getDataBuffer()).getData();
            if (clearOverlay) {
                // For a 64x32 skin this clears x 32..63, y 0..7; with clearOverlay false nothing
                // is cleared.
                clearRegion(imageWidth / 2, 0, imageWidth, imageHeight / 4);
            }
        } else {
            imageWidth = image.getWidth(null);
            imageHeight = imageWidth / 2;
            img = new BufferedImage(imageWidth, imageHeight, 2);
            g = img.getGraphics();
            g.drawImage(image, 0, 0, null);
            g.dispose();

            pixels = ((DataBufferInt)img.getRaster().getDataBuffer()).getData();
            // For width 64 the height becomes 32, and x 32..63, y 0..15 is cleared.
            clearRegion(imageWidth / 2, 0, imageWidth, imageHeight / 2);
        }
        return img;
    }


    // Strips the alpha channel of the region unless it already contains a transparent pixel.
    @Override
    public void clearRegion(int startX, int startY, int endX, int endY) {
        if (!hasTransparentPixel(startX, startY, endX, endY)) {
            for (int i = startX; i < endX; i += 1) {
                for (int j = startY; j < endY; j += 1) {
                    pixels[i + j * imageWidth] &= 0xFFFFFF;
                }
            }
        }

    }

    @Override
    public boolean hasTransparentPixel(int startX, int startY, int endX, int endY) {
        for (int i = startX; i < endX; i += 1) {
            for (int j = startY; j < endY; j += 1) {
                int k = pixels[i + j * imageWidth];

                // Alpha is the top byte; any value under 128 counts as transparent.
                if (((k >> 24) & 0xFF) < 128) {
                    return true;
                }
            }
        }

        return false;
    }
}
