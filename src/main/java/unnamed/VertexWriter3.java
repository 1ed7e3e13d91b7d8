/*
 * Writes a quad's corner positions into a ByteBuffer; interleaved mode, the state after
 * construction, is the path that writes, while direct mode throws UnsupportedOperationException.
 */
package unnamed;

import java.nio.ByteBuffer;

public class VertexWriter3 implements VertexWriter2 {
   private boolean directMode;

   public VertexWriter3() {
      this.setDirectMode(false);
   }

   public void setDirectMode(boolean flag) {
      this.directMode = flag;
   }

   @Override
   public void write(QuadView quad, ByteBuffer buffer) {
      if (this.directMode) {
         this.writeDirect(quad, buffer);
      } else {
         this.writeInterleaved(quad, buffer);
      }

   }

   protected void writeDirect(QuadView quad, ByteBuffer buffer) {
      throw new UnsupportedOperationException("Direct mode not supported yet");
   }

   protected void writeInterleaved(QuadView quad, ByteBuffer buffer) {
      // Four corners of three floats put 48 bytes at the buffer's position in x, y, z order; too
      // little room left throws BufferOverflowException partway.
      for (int i = 0; i < 4; i++) {
         buffer.putFloat(quad.getX(i));
         buffer.putFloat(quad.getY(i));
         buffer.putFloat(quad.getZ(i));
      }

   }
}
