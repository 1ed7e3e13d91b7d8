/*
 * Static helpers for the NanoVG GUI: turning packed ARGB ints into NVGColor, removing section-sign
 * colour codes, reading a whole stream into a growing direct buffer, fitting text to a width and
 * projecting a world point to the screen. The enums give text alignment choices and the sixteen
 * chat colours with their code characters.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

import org.lwjgl.nanovg.NVGColor;
import org.lwjgl.opengl.GL11;
import org.lwjglx.BufferUtils;
import org.lwjglx.util.glu.GLU;

public class GuiUtil {

    public static NVGColor toNvgColor(int color) {
        // Subtracting 0x1000000 from an int whose top byte is 0 wraps that byte to 0xFF, so
        // 0x00336699 becomes 0xFF336699 with alpha 1.0 and the RGB bytes untouched.
        if (((color >> 24) & 0xFF) == 0) {
            // a zero alpha byte is treated as fully opaque
            color -= 0x1000000;
        }
        return NVGColor.create()
                .r((float) ((color >> 16) & 0xFF) / 255f)
                .g((float) ((color >> 8) & 0xFF) / 255f)
                .b((float) (color & 0xFF) / 255f)
                .a((float) ((color >> 24) & 0xFF) / 255f);
    }

    /**
     * Same conversion, then alpha scales the alpha channel; 0x80FF0000 with alpha 0.5 gives red at
     * about 0.25 opacity.
     */
    public static NVGColor toNvgColorAlpha(int color, float alpha) {
        if (((color >> 24) & 0xFF) == 0) {
            color -= 0x1000000;
        }
        return NVGColor.create()
                .r((float) ((color >> 16) & 0xFF) / 255f)
                .g((float) ((color >> 8) & 0xFF) / 255f)
                .b((float) (color & 0xFF) / 255f)
                .a(((float) ((color >> 24) & 0xFF) / 255f) * alpha);
    }

    /**
     * Removes each section sign together with the one character after it, so §cRed becomes Red.
     */
    public static String stripColorCodes(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    public static String stripColorCodesAlt(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    /**
     * Reads until end of stream, doubling capacity whenever the buffer fills (150 KB becomes 300
     * KB). The returned buffer is flipped, so position 0 to limit holds exactly the bytes read.
     */
    public static ByteBuffer readToBuffer(InputStream stream, int bufferSize) throws IOException {
        try (ReadableByteChannel channel = Channels.newChannel(stream)) {
            ByteBuffer buffer = BufferUtils.createByteBuffer(bufferSize);
            while (true) {
                int read = channel.read(buffer);
                if (read == -1) {
                    break;
                }
                if (buffer.remaining() == 0) {
                    buffer = growBuffer(buffer, buffer.capacity() * 2);
                }
            }
            buffer.flip();
            return buffer;
        }
    }

    private static ByteBuffer growBuffer(ByteBuffer original, int newCapacity) {
        ByteBuffer newBuffer = BufferUtils.createByteBuffer(newCapacity);
        // Flipping limits the copy to the bytes read so far; the new buffer is left positioned
        // after them, ready for the next read.
        original.flip();
        newBuffer.put(original);
        return newBuffer;
    }


    public enum TextAlign {
        RIGHT, CENTERED, DEFAULT
    }


    /**
     * Enum der Minecraft Farbcodes
     */
    public enum ChatColor {
        BLACK('0', 0xFF000000),
        DARK_BLUE('1', 0xFF0000AA),
        DARK_GREEN('2', 0xFF00AA00),
        DARK_AQUA('3', 0xFF00AAAA),
        DARK_RED('4', 0xFFAA0000),
        DARK_PURPLE('5', 0xFFAA00AA),
        GOLD('6', 0xFFFFAA00),
        GRAY('7', 0xFFAAAAAA),
        DARK_GRAY('8', 0xFF555555),
        BLUE('9', 0xFF5555FF),
        GREEN('a', 0xFF55FF55),
        AQUA('b', 0xFF55FFFF),
        RED('c', 0xFFFF5555),
        LIGHT_PURPLE('d', 0xFFFF55FF),
        YELLOW('e', 0xFFFFFF55),
        WHITE('f', 0xFFFFFFFF);

        private final char code;
        private final int rgb;

        ChatColor(char code, int rgb) {
            this.code = code;
            this.rgb = rgb;
        }


        /**
         * Case-sensitive linear lookup; an unknown character such as 'A' or 'z' yields defaultRgb.
         */
        public static int fromCode(char ch, int defaultRgb) {
            for (ChatColor color : values()) {
                if (color.code == ch) return color.rgb;
            }

            return defaultRgb;
        }

    }

    /**
     * Text trimmen
     */
    public static String trimToWidth(String font, String text, float width, float size, boolean reversed) {
        // Null or empty text, or a width of zero or less, returns an empty string without
        // measuring.
        if (text == null || text.isEmpty() || width <= 0) return "";
        String workingText = reversed ? new StringBuilder(text).reverse().toString() : text;
        int start = 0, end = workingText.length();
        int result = 0;


        // Binary search for the longest prefix whose measured width fits. With reversed set the
        // text is searched back to front, so the end of the string is kept instead of the start.
        while (start <= end) {
            int mid = (start + end) / 2;
            float curWidth = VectorDraw.measureTextWidth(font, workingText.substring(0, mid), size);
            if (curWidth <= width) {
                result = mid;
                start = mid + 1;
            } else {
                end = mid - 1;
            }
        }

        // result is the largest length found to fit, 0 if even one character is too wide;
        // reversing again restores the original order.
        String trimmed = workingText.substring(0, result);
        return reversed ? new StringBuilder(trimmed).reverse().toString() : trimmed;
    }

    /**
     * Projiziert 3D-Weltcoordinaten auf 2D-Screenspace
     *
     * @return ob die Projektion gelungen ist; die Koordinaten stehen dann in out
     */
    public static boolean projectPoint(float x, float y, float z, float[] out) {
        FloatBuffer modelview = BufferUtils.createFloatBuffer(16);
        FloatBuffer projection = BufferUtils.createFloatBuffer(16);
        IntBuffer viewport = BufferUtils.createIntBuffer(16);

        // Prepare Matrices
        GL.glGetFloat(GL11.GL_MODELVIEW_MATRIX, modelview);
        GL.glGetFloat(GL11.GL_PROJECTION_MATRIX, projection);
        GL.glGetInteger(GL11.GL_VIEWPORT, viewport);

        FloatBuffer screen = BufferUtils.createFloatBuffer(3);
        // out is written only when gluProject succeeds and needs room for three values: window x,
        // window y and depth.
        if (!GLU.gluProject(x, y, z, modelview, projection, viewport, screen)) {
            return false;
        }

        out[0] = screen.get(0);
        out[1] = screen.get(1);
        out[2] = screen.get(2);
        return true;
    }
}
