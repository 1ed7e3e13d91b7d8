package unnamed;

import java.awt.image.BufferedImage;

/**
 * Turns a loaded image into the one to upload, for example fixing up a downloaded skin.
 */
public abstract class ImageFilter {
    public abstract BufferedImage apply(BufferedImage image);
}
