/*
 * Any packet of this kind opens SendMessageScreen, without reading the buffer.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;

public class OpenMenuPacketHandler implements PacketReader {
  @Override
  public void readFrom(PacketBuffer buffer) throws IOException {
    GameClient.getInstance().displayScreen(new SendMessageScreen());
  }
}
