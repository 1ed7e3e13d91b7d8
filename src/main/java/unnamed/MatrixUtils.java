package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;

/**
 * Matrices as the shaders load them: 16 floats in column order.
 */
public final class MatrixUtils {

    private MatrixUtils() {
    }

    /** A new buffer holding the 4x4 identity matrix, ready to read. */
    public static FloatBuffer identity() {
        FloatBuffer buffer = BufferUtils.createFloatBuffer(16);
        for (int i = 0; i < 16; ++i) {
            // Indices 0, 5, 10 and 15 are the diagonal of the 16 floats.
            buffer.put(i % 5 == 0 ? 1.0F : 0.0F);
        }
        // flip sets the limit to 16 and the position to 0, so the buffer reads from its start.
        buffer.flip();
        return buffer;
    }
}
