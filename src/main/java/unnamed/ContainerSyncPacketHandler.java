/*
 * Incoming packet that applies display state to a client-side container entity. read takes an
 * entity id, then, for a MatrixInventoryEntity only, reads the show-in-hand flag, rotation and
 * rarity ordinal in that order.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBuf;

public class ContainerSyncPacketHandler extends Packet {
   private ContainerSyncPacketHandler() {
   }

   public static Packet empty() {
      return new ContainerSyncPacketHandler();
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
      Entity entity = GameClient.getInstance().player.world.getEntityById(entityId);
      // A missing entity or another type leaves all three values unread.
      if (entity instanceof MatrixInventoryEntity) {
         ((MatrixInventoryEntity)entity).setShowInHand(blob.readBoolean());
         ((MatrixInventoryEntity)entity).setRotation(blob.readFloat());
         ((MatrixInventoryEntity)entity).setRarity(Rarity2.values()[blob.readInt()]);
      }

      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.ANTIRELOG_CONTAINER_SYNC;
   }
}
