/*
 * Writes floats, ints, shorts and bytes in sequence into a ByteBuffer, keeping float, short and
 * int views in step with its byte position. Each multi-byte value is written through a duplicate
 * at the current position, using the view's byte order; advance then moves the buffer and
 * recomputes the view positions.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class VertexBufferWriter {
    private final ByteBuffer buffer;
    private final FloatBuffer floatView;
    private final ShortBuffer shortView;
    private final IntBuffer intView;

    public VertexBufferWriter(ByteBuffer buffer) {
        this.buffer = buffer;
        this.floatView = buffer.asFloatBuffer();
        this.shortView = buffer.asShortBuffer();
        this.intView = buffer.asIntBuffer();
    }

    /**
     * The view positions are byte position divided by element size.
     */
    private void advance(int n) {
        buffer.position(buffer.position() + n);
        floatView.position(buffer.position() / 4);
        shortView.position(buffer.position() / 2);
        intView.position(buffer.position() / 4);
    }

    public void writeFloat(float f) {
        try {
            // Any exception, such as overflow, is printed and swallowed, and the position does not
            // advance; writeInt and writeShort let theirs propagate.
            buffer.duplicate().order(floatView.order()).putFloat(f);
            advance(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeInt(int i) {
        buffer.duplicate().order(intView.order()).putInt(i);
        advance(4);
    }

    public void writeByte(byte b) {
        // put already moves the buffer one byte, so advance(0) only resyncs the views.
        buffer.put(b);
        advance(0);
    }

    public int getPosition() {
        return buffer.position();
    }

    public void writeShort(short i) {
        buffer.duplicate().order(shortView.order()).putShort(i);
        advance(2);
    }
}
