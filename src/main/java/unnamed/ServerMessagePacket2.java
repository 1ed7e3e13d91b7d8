/*
 * Shows a server text message by adding it to the asset loader as a notification.
 */
package unnamed;

import java.io.IOException;

public class ServerMessagePacket2 implements PacketReader {
   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      String notice = buffer.readUTF();
      MetrocraftMod.getAssetLoader().add(new Notification(notice));
   }
}
