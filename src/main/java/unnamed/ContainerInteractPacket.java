/*
 * Outgoing packet that tells the server a container entity is being opened or closed. Only write
 * carries data: the entity id, then the open flag. read returns the instance unchanged and handle
 * throws.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ContainerInteractPacket extends Packet {
   private MatrixInventoryEntity container;
   private boolean opened;
   private boolean extraFlag;

   private ContainerInteractPacket() {
   }

   public ContainerInteractPacket(MatrixInventoryEntity container, boolean open) {
      this.container = container;
      this.opened = open;
   }

   public static Packet empty() {
      return new ContainerInteractPacket();
   }

   @Override
   public ByteBuf write(ByteBuf data) {
      data.writeInt(this.container.getEntityId());
      data.writeBoolean(this.opened);
      return data;
   }

   @Override
   public void handle(ByteBuf blob) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Packet read(ByteBuf blob) {
      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.ANTIRELOG_CONTAINER_INTERACT;
   }
}
