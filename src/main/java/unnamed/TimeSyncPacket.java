/*
 * Stores a state byte and then a remaining count from the server into two static fields of the mod
 * class.
 */
package unnamed;

import java.io.IOException;

public class TimeSyncPacket implements PacketReader {
   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      byte state = buffer.readByte();
      int remaining = buffer.readInt();
      MetrocraftMod.stateByte = state;
      MetrocraftMod.counter = remaining;
   }
}
