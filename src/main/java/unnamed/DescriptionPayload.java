/*
 * Writes a single description string with writeUTF, which is a two-byte length followed by
 * modified UTF-8.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class DescriptionPayload implements PacketWriter {
   private String description;

   public DescriptionPayload() {
   }

   public DescriptionPayload(String description) {
      this.description = description;
   }

   @Override
   public void writeTo(ByteBufOutputStream outputStream) throws IOException {
      outputStream.writeUTF(this.description);
   }
}
