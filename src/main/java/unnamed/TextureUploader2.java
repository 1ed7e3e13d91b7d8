/*
 * Turns a BufferedImage into tightly packed 8-bit RGB or RGBA bytes in a direct buffer, then sends
 * such data to GL textures. load redraws the image into a fixed byte layout and wraps the bytes in
 * a TextureData with size, alpha flag and wrap mode. uploadToTexture and uploadToTextureId replace
 * a texture's contents from that data, while uploadSubImage reads the pixels from a BufferObject
 * instead. Each upload leaves the texture bound, with linear filtering, the given wrap mode on
 * both axes and, where supported, anisotropy from the game settings.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

import org.lwjgl.opengl.EXTTextureFilterAnisotropic;
import org.lwjgl.opengl.GL11;

public class TextureUploader2 {
    /**
     * Holds the pixels plus what an upload needs: alpha picks RGBA or RGB, and wrapMode goes to
     * both texture axes.
     */
    public static class TextureData {
        private final ByteBuffer buffer;
        private final int width;
        private final int height;
        private final boolean alpha;
        private final int wrapMode;

        public TextureData(ByteBuffer buffer, int width, int height, boolean alpha, int wrapMode) {
            this.buffer = buffer;
            this.width = width;
            this.height = height;
            this.alpha = alpha;
            this.wrapMode = wrapMode;
        }

        public ByteBuffer getBuffer() {
            return this.buffer;
        }

        public int getWidth() {
            return this.width;
        }

        public int getHeight() {
            return this.height;
        }

        public boolean isAlpha() {
            return this.alpha;
        }

        public int getWrapMode() {
            return this.wrapMode;
        }
    }

    /**
     * Four 8-bit components with alpha, not premultiplied. With the four-band raster in
     * toByteBuffer, each pixel becomes four consecutive bytes with alpha last.
     */
    private static final ColorModel rgbaColorModel = new ComponentColorModel(ColorSpace.getInstance(1000), new int[]{8, 8, 8, 8}, true, false, 3, 0);
    /**
     * Three 8-bit components without alpha, which gives three bytes per pixel with the three-band
     * raster.
     */
    private static final ColorModel rgbColorModel = new ComponentColorModel(ColorSpace.getInstance(1000), new int[]{8, 8, 8, 0}, false, false, 1, 0);

    public static void uploadToTexture(LoadedTexture texture, TextureData data) {
        GL.glDeleteTextures(texture.getId());
        GL.glBindTexture(GL11.GL_TEXTURE_2D, texture.getId());
        int internalFormat;
        int format;
        // The alpha flag must match the layout toByteBuffer produced: RGBA for four bytes per
        // pixel, RGB for three.
        if (data.alpha) {
            internalFormat = GL11.GL_RGBA;
            format = GL11.GL_RGBA;
        } else {
            internalFormat = GL11.GL_RGB;
            format = GL11.GL_RGB;
        }

        // rows are tightly packed, so read them with byte alignment
        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
        GL.glTexImage2D(GL11.GL_TEXTURE_2D, 0, internalFormat, data.getWidth(), data.getHeight(), 0, format, GL11.GL_UNSIGNED_BYTE, data.buffer);
        // Restores the default alignment of 4 so other uploads are unaffected. Byte alignment
        // matters above because an RGB image 5 pixels wide has 15-byte rows, which alignment 4
        // would read as 16.
        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 4);
        // Applied only when the extension is supported, using the settings value current at each
        // upload.
        if (RenderHelper.anisotropySupported) {
            // anisotropic filtering level from the settings
            GameClient game = GameClient.getInstance();
            GL.glTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT, game.gameSettings.anisotropicFiltering);
        }

        int wrapMode = data.getWrapMode();
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrapMode);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrapMode);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        // clear only resets position and limit; the bytes remain, so the same data can be uploaded
        // again.
        data.buffer.clear();
    }

    /**
     * Follows the same steps as uploadToTexture, for a raw texture name.
     */
    public static void uploadToTextureId(int id, TextureData data) {
        GL.glDeleteTextures(id);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, id);
        int internalFormat;
        int format;
        if (data.alpha) {
            internalFormat = GL11.GL_RGBA;
            format = GL11.GL_RGBA;
        } else {
            internalFormat = GL11.GL_RGB;
            format = GL11.GL_RGB;
        }

        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
        GL.glTexImage2D(GL11.GL_TEXTURE_2D, 0, internalFormat, data.getWidth(), data.getHeight(), 0, format, GL11.GL_UNSIGNED_BYTE, data.buffer);
        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 4);
        if (RenderHelper.anisotropySupported) {
            // anisotropic filtering level from the settings
            GameClient game = GameClient.getInstance();
            GL.glTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT, game.gameSettings.anisotropicFiltering);
        }

        int wrapMode = data.getWrapMode();
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrapMode);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrapMode);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        data.buffer.clear();
    }

    /**
     * Rebuilds the texture at width by height and fills it from a buffer object. Unpack alignment
     * is not changed here, so each row in the buffer must start at a multiple of the current
     * alignment, 4 bytes by default.
     */
    public static void uploadSubImage(int textureId, int width, int height, int wrapMode, BufferObject buffer, boolean hasAlpha) {
        GL.glDeleteTextures(textureId);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        int internalFormat;
        int format;
        if (hasAlpha) {
            internalFormat = GL11.GL_RGBA;
            format = GL11.GL_RGBA;
        } else {
            internalFormat = GL11.GL_RGB;
            format = GL11.GL_RGB;
        }

        // allocate storage for the re-created texture before writing into it
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, internalFormat, width, height, 0, format, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
        // pixel data comes from the bound buffer object
        buffer.bind();
        // The final 0 is a byte offset into the bound buffer, not a client pointer, so reading
        // starts at the buffer's first byte.
        GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, width, height, format, GL11.GL_UNSIGNED_BYTE, 0L);
        if (RenderHelper.anisotropySupported) {
            GameClient game = GameClient.getInstance();
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT, game.gameSettings.anisotropicFiltering);
        }

        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrapMode);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrapMode);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        // Releases the target so later calls do not find this buffer still bound.
        buffer.unbind();
    }

    /**
     * Redraws any source image into a fixed interleaved byte layout, so the bytes match the upload
     * formats whatever the source's pixel type.
     */
    private static ByteBuffer toByteBuffer(BufferedImage source) {
        int width = source.getWidth();
        int height = source.getHeight();
        boolean hasAlpha = source.getColorModel().hasAlpha();

        BufferedImage image;
        if (hasAlpha) {
            WritableRaster raster = Raster.createInterleavedRaster(0, width, height, 4, null);
            image = new BufferedImage(rgbaColorModel, raster, false, new Hashtable());
        } else {
            WritableRaster raster = Raster.createInterleavedRaster(0, width, height, 3, null);
            image = new BufferedImage(rgbColorModel, raster, false, new Hashtable());
        }

        Graphics graphics = image.getGraphics();
        // The fill gives a defined background beneath the source: transparent black with alpha,
        // opaque black without.
        Color color = hasAlpha ? new Color(0.0F, 0.0F, 0.0F, 0.0F) : new Color(0.0F, 0.0F, 0.0F);
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
        graphics.drawImage(source, 0, 0, null);

        // The raster's backing array holds width times height times bands bytes; for example, 16
        // by 16 RGBA gives 1024.
        byte[] data = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        // Uses direct memory because LWJGL passes GL the buffer's address. flip then sets the
        // position to 0 and the limit to the data length.
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.order(ByteOrder.nativeOrder());
        buffer.put(data, 0, data.length);
        buffer.flip();

        return buffer;
    }

    /**
     * The alpha flag comes from the same color model that toByteBuffer checks, so it always
     * matches the byte layout.
     */
    public static TextureData load(BufferedImage image, int wrapMode) {
        return new TextureData(toByteBuffer(image), image.getWidth(), image.getHeight(), image.getColorModel().hasAlpha(), wrapMode);
    }

    /** Second name of {@link #load}: converts the image into upload-ready data with the wrap mode. */
    public static TextureData prepareImage(BufferedImage image, int wrapMode) {
        return load(image, wrapMode);
    }

    /** Second name of {@link #uploadToTexture}. */
    public static void upload(LoadedTexture texture, TextureData data) {
        uploadToTexture(texture, data);
    }
}
