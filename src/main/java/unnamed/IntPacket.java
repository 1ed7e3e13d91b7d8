/*
 * Outgoing packet carrying a single int, written as four big-endian bytes.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class IntPacket implements PacketWriter {
   public int amount;

   /**
    * The empty constructor leaves amount at zero until it is set.
    */
   public IntPacket() {
   }

   public IntPacket(int amount) {
      this.amount = amount;
   }

   @Override
   public void writeTo(ByteBufOutputStream stream) throws IOException {
      stream.writeInt(this.amount);
   }
}
