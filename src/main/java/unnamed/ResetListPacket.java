/*
 * Handles a station list reset: when a compound can be read from the buffer, the map screen's
 * station list is cleared.
 */
package unnamed;

import java.io.IOException;

public class ResetListPacket implements PacketReader {
   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      DataComponent list = ItemIO.readCompound(buffer.getBuffer());
      if (list != null) {
         MetroMapScreen.stations.clear();
         int size = list.getInt("size");

         for(int i = 0; i < size; ++i) {
            list.getTag(String.valueOf(i));
         }

      }
   }
}
