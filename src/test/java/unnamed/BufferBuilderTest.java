package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class BufferBuilderTest {

    @Test
    void capturedQuadIsKeptInsteadOfDrawn() {
        BufferBuilder buffer = new BufferBuilder();
        buffer.startCapture();
        buffer.startDrawingQuads();
        buffer.setNormal(0.0F, 1.0F, 0.0F);
        // Each vertex takes 8 ints of 4 bytes, so four give 4 * 8 * 4 = 128 bytes.
        buffer.addVertexWithUV(0, 0, 0, 0, 0);
        buffer.addVertexWithUV(1, 0, 0, 1, 0);
        buffer.addVertexWithUV(1, 0, 1, 1, 1);
        buffer.addVertexWithUV(0, 0, 1, 0, 1);
        // Four vertices of eight ints each; nothing reaches GL while capturing.
        assertEquals(4 * 8 * 4, buffer.draw());
        buffer.endCapture(true, false, true, true);
    }

    @Test
    void drawingTwiceWithoutStartFails() {
        BufferBuilder buffer = new BufferBuilder();
        buffer.startCapture();
        buffer.startDrawingQuads();
        buffer.draw();
        // draw() ends the batch; drawing again without a new start must throw.
        assertThrows(IllegalStateException.class, buffer::draw);
    }
}
