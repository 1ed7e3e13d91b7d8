/*
 * Reads six ints from a packet and applies them to the matching entity if it is a Context2. It
 * then asks an open trader screen to reload, or an open trader GUI to refresh.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;

public class EntityStatePacketHandler implements PacketReader {

  @Override
  public void readFrom(PacketBuffer buffer) throws IOException {
    // The ints are read in a fixed order (entity id, item id, slot, damage, count, flags), which
    // must match the sender's write order.
    int entityId = buffer.readInt();
    int itemId = buffer.readInt();
    int slot = buffer.readInt();
    int damage = buffer.readInt();
    int count = buffer.readInt();
    int flags = buffer.readInt();
    Item item = Item.getById(itemId);
    Entity entity = GameClient.getInstance().world.getEntityById(entityId);
    if (entity instanceof Context2) {
      ((Context2) entity).applyUpdate(item, itemId, slot, damage, count, flags);

      if (GameClient.getInstance().currentScreen instanceof TraderScreen) {
        ((TraderScreen) GameClient.getInstance().currentScreen).requestReload();
      } else if (GameClient.getInstance().currentScreen instanceof TraderGui) {
        ((TraderGui) GameClient.getInstance().currentScreen).scheduleRefresh();
      }
    }
  }
}
