/*
 * Contract for writing one quad's vertex data into a ByteBuffer in a layout each implementation
 * fixes.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface VertexWriter2 {
    void write(QuadView quad, ByteBuffer buffer);
}
