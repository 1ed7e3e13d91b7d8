/*
 * Writes a quad's four vertices into a ByteBuffer, branching on a mode flag that the constructor
 * sets to false, which selects the interleaved layout.
 */
package unnamed;

import java.nio.ByteBuffer;

public class VertexWriter implements VertexWriter2 {
    private boolean directMode;

    public VertexWriter() {
        this.setDirectMode(false);
    }

    public void setDirectMode(boolean directMode) {
        this.directMode = directMode;
    }

    @Override
    public void write(QuadView quadView, ByteBuffer buffer) {
        if (this.directMode) {
            this.writeDirect(quadView, buffer);
        } else {
            this.writeInterleaved(quadView, buffer);
        }
    }

    protected void writeDirect(QuadView quadView, ByteBuffer buffer) {
        throw new UnsupportedOperationException("Direct mode not supported yet");
    }

    /**
     * Each vertex is x, y, z, u and v as floats followed by an int color, 24 bytes, so a quad
     * takes 96 bytes from the buffer's position in its byte order. Relative puts advance the
     * position, and with fewer than 96 bytes remaining a BufferOverflowException is thrown partway
     * through.
     */
    protected void writeInterleaved(QuadView quadView, ByteBuffer buffer) {
        for (int i = 0; i < 4; ++i) {
            buffer.putFloat(quadView.getX(i));
            buffer.putFloat(quadView.getY(i));
            buffer.putFloat(quadView.getZ(i));
            buffer.putFloat(quadView.getU(i));
            buffer.putFloat(quadView.getV(i));
            buffer.putInt(quadView.getColor(i));
        }
    }
}
