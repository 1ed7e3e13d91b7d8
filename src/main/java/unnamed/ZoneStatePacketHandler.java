/*
 * Reads a player name, a hit type and three flags, and shows the hit result on the HUD only when
 * the name matches the local player.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;

public class ZoneStatePacketHandler implements PacketReader {
  @Override
  public void readFrom(PacketBuffer buffer) throws IOException {
    String playerName = buffer.readUTF();
    int hitType = buffer.readInt();
    boolean isBlock = buffer.readBoolean();
    boolean isEntity = buffer.readBoolean();
    boolean isCritical = buffer.readBoolean();

    // Every field is read before this check, so the buffer is consumed the same way for any name.
    if (playerName.equals(GameClient.getInstance().player.getName())) {
      GameHud.showHitResult(hitType, isBlock, isEntity, isCritical);
    }

  }
}
