package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * An image decoded from a stream into plain ARGB pixels, whatever the format of the source.
 */
public class DecodedImage extends BufferedImage {

    public DecodedImage(int width, int height) {
        super(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    /** Decodes the stream (PNG, JPEG or any format ImageIO reads); an unreadable one throws. */
    public static DecodedImage read(InputStream stream) throws IOException {
        BufferedImage source = ImageIO.read(stream);
        // ImageIO.read returns null when no reader takes the stream; this makes it an IOException.
        if (source == null) {
            throw new IOException("Unsupported or damaged image");
        }
        int width = source.getWidth();
        int height = source.getHeight();
        DecodedImage image = new DecodedImage(width, height);
        // getRGB converts any source type to ARGB ints. The whole image goes through one array of
        // width times height, so a 1000 by 1000 image takes a million ints.
        image.setRGB(0, 0, width, height, source.getRGB(0, 0, width, height, null, 0, width), 0, width);
        return image;
    }
}
