/*
 * Lets stream-based readers consume a ByteBuffer directly; reads start at the buffer's current
 * position, so data already taken is not read again without a rewind.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;

/** Reads the remaining bytes of a buffer, advancing its position. */
public class ByteBufferInputStream extends InputStream {

    private final ByteBuffer buffer;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Masking turns byte 0xFF into 255, which keeps -1 for the end of the buffer only.
     */
    @Override
    public int read() {
        return buffer.hasRemaining() ? buffer.get() & 0xFF : -1;
    }

    @Override
    public int read(byte[] bytes, int off, int len) {
        if (len == 0) {
            return 0;
        }
        if (!buffer.hasRemaining()) {
            return -1;
        }
        int count = Math.min(len, buffer.remaining());
        buffer.get(bytes, off, count);
        return count;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }
}
