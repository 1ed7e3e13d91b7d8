// Stands in for LWJGL 2's org.lwjgl.BufferUtils: direct buffers in native order from LWJGL 3's.
package org.lwjglx;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class BufferUtils {
    private BufferUtils() {
    }

    public static ByteBuffer createByteBuffer(int size) {
        return org.lwjgl.BufferUtils.createByteBuffer(size);
    }

    public static FloatBuffer createFloatBuffer(int size) {
        return org.lwjgl.BufferUtils.createFloatBuffer(size);
    }

    public static IntBuffer createIntBuffer(int size) {
        return org.lwjgl.BufferUtils.createIntBuffer(size);
    }
}
