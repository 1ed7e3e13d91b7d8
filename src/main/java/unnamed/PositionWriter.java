/*
 * Serializes only the positions of a quad's four vertices into a ByteBuffer: 12 bytes per vertex,
 * 48 per quad, in the buffer's byte order. Only the buffered path writes; with direct set, write
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.nio.ByteBuffer;

public class PositionWriter implements VertexWriter2 {
    private boolean direct;

    public PositionWriter() {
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
        // With fewer than 48 bytes remaining, BufferOverflowException stops the loop partway, and
        // the earlier floats stay written.
        for (int i = 0; i < 4; i++) {
            buffer.putFloat(quad.getX(i));
            buffer.putFloat(quad.getY(i));
            buffer.putFloat(quad.getZ(i));
        }
    }
}
