/*
 * Incoming packet whose read does the work. It reads an entity id and looks the entity up in the
 * client player's world. If it is a MatrixInventoryEntity, read takes a string, stores it as the
 * player name and asks an open CorpseInventoryScreen to refresh its title. write sends nothing.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBuf;

public class ContainerSyncInteractPacketHandler extends Packet {
   private ContainerSyncInteractPacketHandler() {
   }

   public static Packet empty() {
      return new ContainerSyncInteractPacketHandler();
   }

   @Override
   public ByteBuf write(ByteBuf data) {
      return data;
   }

   @Override
   public void handle(ByteBuf blob) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Packet read(ByteBuf blob) {
      int entityId = blob.readInt();
      GameClient game = GameClient.getInstance();
      Entity entity = game.player.world.getEntityById(entityId);
      // If the entity is missing or of another type, the name string is left unread in the buffer.
      if (entity instanceof MatrixInventoryEntity) {
         ((MatrixInventoryEntity)entity).setPlayerName(PacketIO.readString(blob));
         if (game.currentScreen instanceof CorpseInventoryScreen) {
            ((CorpseInventoryScreen)game.currentScreen).refreshTitle();
         }
      }

      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.ANTIRELOG_CONTAINER_SYNC_INTERACT;
   }
}
