/*
 * Request whose reply is one int read from the response; the request itself sends no body.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import javax.annotation.Nullable;

public class IntResponsePacket implements PacketValue<Integer> {
   int value;

   @Override
   public void writeTo(ByteBufOutputStream stream) throws IOException {
   }

   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      this.value = buffer.readInt();
   }

   @Nullable
   public Integer getIntValue() {
      // Autoboxes the int, so before a reply is read it returns 0 rather than null.
      return this.value;
   }

   @Override
   @Nullable
   public Integer getValue() {
    return this.getIntValue();
   }

}
