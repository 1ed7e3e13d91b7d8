/*
 * Writes three block coordinates to an outgoing packet as big-endian ints, in x, y, z order.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class BlockPosPacket implements PacketWriter {
   private int x;
   private int y;
   private int z;

   public BlockPosPacket(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * The empty constructor leaves all three coordinates at zero.
    */
   public BlockPosPacket() {
   }

   @Override
   public void writeTo(ByteBufOutputStream stream) throws IOException {
      stream.writeInt(this.x);
      stream.writeInt(this.y);
      stream.writeInt(this.z);
   }
}
