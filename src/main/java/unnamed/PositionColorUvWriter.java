/*
 * Serializes a quad's four vertices into a ByteBuffer as position, color and UV: 24 bytes per
 * vertex, 96 per quad. It uses the buffer's own byte order and advances its position. Only the
 * buffered path writes; with direct set, write throws UnsupportedOperationException.
 */
package unnamed;

import java.nio.ByteBuffer;

public class PositionColorUvWriter implements VertexWriter2 {

    private boolean direct;

    public PositionColorUvWriter() {
        this.setDirect(false);
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    @Override
    public void write(QuadView quad, ByteBuffer buffer) {
        if (direct) {
            writeDirect(quad, buffer);
        } else {
            writeBuffered(quad, buffer);
        }
    }

    protected void writeDirect(QuadView quad, ByteBuffer buffer) {
        throw new UnsupportedOperationException("Direct mode not supported yet");
    }

    protected void writeBuffered(QuadView quad, ByteBuffer buffer) {
        // Vertices go out in index order 0 to 3. With fewer than 96 bytes remaining,
        // BufferOverflowException stops the loop partway, and the earlier values stay written.
        for (int i = 0; i < 4; i++) {
            buffer.putFloat(quad.getX(i));
            buffer.putFloat(quad.getY(i));
            buffer.putFloat(quad.getZ(i));
            buffer.putInt(quad.getColor(i));
            buffer.putFloat(quad.getU(i));
            buffer.putFloat(quad.getV(i));
        }
    }
}
