// Stands in for GTNHLib's angelica.gtnhlib.bytebuf.MemoryUtilities: off-heap buffers, handed on
// to LWJGL 3's MemoryUtil (free them with memFree).
package angelica.gtnhlib.bytebuf;

import org.lwjgl.system.MemoryUtil;

import java.nio.Buffer;
import java.nio.IntBuffer;

public final class MemoryUtilities {
    private MemoryUtilities() {
    }

    public static IntBuffer memAllocInt(int num) {
        return MemoryUtil.memAllocInt(num);
    }

    public static void memFree(Buffer buffer) {
        MemoryUtil.memFree(buffer);
    }
}
