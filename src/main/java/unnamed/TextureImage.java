/*
 * An ARGB BufferedImage with a chosen pixel format and fixed dimensions, built empty, from a
 * decoded image stream, or filled by reading back the bound OpenGL 2D texture. downloadTexture
 * copies pixels from GL through a native int buffer, saveAsPng writes them as PNG, and static
 * helpers pack and split 32-bit ARGB colours.
 */
package unnamed;

import ru.cazmusw.GameClient;
import angelica.gtnhlib.bytebuf.MemoryUtilities;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.lwjglx.opengl.GL11;
import org.lwjglx.opengl.GL12;

public class TextureImage extends BufferedImage {

    /**
     * Pairs the per-pixel component count used for size with the matching OpenGL format constant.
     */
    public enum PixelFormat {
        RGBA(4, GL11.GL_RGBA),
        RGB(3, GL11.GL_RGB);

        private final int components;

        private final int glFormat;

        PixelFormat(int components, int glFormat) {
            this.components = components;
            this.glFormat = glFormat;
        }
    }

    private final PixelFormat format;

    /**
     * Returned by the overridden getWidth and getHeight, so they report the dimensions passed in
     * rather than the raster's.
     */
    private final int width;

    private final int height;

    // Number of components over all pixels
    private final int size;

    public TextureImage(int width, int height, boolean allocateMemory) {
        this(PixelFormat.RGBA, width, height, allocateMemory);
    }

    public TextureImage(PixelFormat format, int width, int height, boolean allocateMemory) {
        super(width, height, BufferedImage.TYPE_INT_ARGB);
        this.format = format;
        this.width = width;
        this.height = height;
        // A 16x16 RGBA image gives 16 * 16 * 4 = 1024.
        size = width * height * format.components;
    }

    /**
     * Uses the given image's colour model and raster, so both images share the same pixel data.
     */
    public TextureImage(PixelFormat format, int width, int height, BufferedImage image) {
        super(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), null);
        this.format = format;
        this.width = width;
        this.height = height;
        size = width * height * format.components;
    }

    public static TextureImage read(ByteBuffer bb) throws IOException {
        return read(new ByteBufferInputStream(bb));
    }

    /**
     * ImageIO.read returns null when no reader recognises the stream, and then getWidth throws
     * NullPointerException.
     */
    public static TextureImage read(InputStream is) throws IOException {
        BufferedImage image = ImageIO.read(is);
        return new TextureImage(TextureImage.PixelFormat.RGBA, image.getWidth(), image.getHeight(), image);
    }

    /**
     * Reads whatever texture is bound to GL_TEXTURE_2D in the current GL context, so the caller
     * must bind it first.
     */
    public void downloadTexture(int mipLevel, boolean alpha) {
        // Pixels are always read as packed four-component ints, so pack alignment is 4.
        GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 4);

        IntBuffer buffer = MemoryUtilities.memAllocInt(size);
        try {
            GL11.glGetTexImage(
                GL11.GL_TEXTURE_2D,
                mipLevel,
                GL11.GL_RGBA,
                GL12.GL_UNSIGNED_INT_8_8_8_8_REV,
                buffer
            );

            int[] buf = new int[size];
            buffer.get(buf);
            // Consumes width * height ints from the start of buf, one packed pixel per int, with a
            // row stride of width.
            setRGB(0, 0, width, height, buf, 0, width);
        } finally {
            MemoryUtilities.memFree(buffer);
        }
    }

    /**
     * IOException from the write is caught and logged here, so callers never receive it despite
     * the throws clause.
     */
    public void saveAsPng(File file) throws IOException {
        try {
            ImageIO.write(this, "png", file);
        } catch (IOException e) {
            GameClient.logger.error("[TextureDump] Unable to write: ", new Object[]{e});
        }
    }

    /**
     * Masks each channel to 8 bits, so packArgb(255, 0x12, 0x34, 0x56) gives 0xFF123456.
     */
    public static int packArgb(int a, int r, int g, int b) {
        return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
    }

    /**
     * Masking after the shift drops sign extension, so alpha(0xFF123456) is 255, not -1.
     */
    public static int alpha(int color) {
        return (color >> 24) & 0xFF;
    }

    public static int blue(int color) {
        return (color >> 0) & 0xFF;
    }

    public static int green(int color) {
        return (color >> 8) & 0xFF;
    }

    public static int red(int color) {
        return (color >> 16) & 0xFF;
    }

    public int getPixel(int x, int y) {
        return getRGB(x, y);
    }

    public void setPixel(int x, int y, int argb) {
        setRGB(x, y, argb);
    }

    public PixelFormat getFormat() {
        return format;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public int getSize() {
        return size;
    }
}
