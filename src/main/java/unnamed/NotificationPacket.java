/*
 * Reads an item record from the incoming buffer through the item serializer.
 */
package unnamed;

import java.io.IOException;

public class NotificationPacket implements PacketReader {
   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      ItemSerializer.read(buffer);
   }
}
