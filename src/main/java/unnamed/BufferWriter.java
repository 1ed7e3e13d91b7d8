/*
 * Writes floats, ints, shorts and bytes into one ByteBuffer while keeping a float, short and int
 * view of it positioned at the same spot. Each typed write goes through a duplicate set to the
 * matching view's byte order, and then advance moves the buffer and all three views forward
 * together.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class BufferWriter {

    private final ByteBuffer buffer;

    private final FloatBuffer floatBuffer;

    private final ShortBuffer shortBuffer;

    private final IntBuffer intBuffer;

    public BufferWriter(ByteBuffer buffer) {
        this.buffer = buffer;
        this.floatBuffer = buffer.asFloatBuffer();
        this.shortBuffer = buffer.asShortBuffer();
        this.intBuffer = buffer.asIntBuffer();
    }

    /**
     * Views count in elements, not bytes, so each gets the byte position divided by its element
     * size. Byte position 12 gives float and int position 3 and short position 6.
     */
    private void advance(int pos) {
        buffer.position(buffer.position() + pos);
        floatBuffer.position(buffer.position() / 4);
        shortBuffer.position(buffer.position() / 2);
        intBuffer.position(buffer.position() / 4);
    }

    public void writeFloat(float f) {
        try {
            // A duplicate starts at the buffer's position but with big-endian order, hence the
            // order() call. Writing to it leaves buffer unmoved until advance runs. A failure is
            // only printed, and the position does not advance.
            buffer.duplicate().order(floatBuffer.order()).putFloat(f);
            advance(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeInt(int i) {
        buffer.duplicate().order(intBuffer.order()).putInt(i);
        advance(4);
    }

    public void writeByte(byte b) {
        // put already moves the byte position by one, so advance(0) only re-syncs the typed views.
        buffer.put(b);
        advance(0);
    }

    public int getPosition() {
        return buffer.position();
    }

    public void writeShort(short s) {
        buffer.duplicate().order(shortBuffer.order()).putShort(s);
        advance(2);
    }
}
