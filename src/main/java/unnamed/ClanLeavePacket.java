/*
 * Request to leave the faction, with no payload in either direction. The server can tell it apart
 * only by its FRACTION_LEAVE type.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ClanLeavePacket extends Packet {
   /**
    * Looked up once, when each instance is constructed.
    */
   private final ClanRegionData fraction = (ClanRegionData)ClientManagers.FRACTION.getHandler();

   @Override
   public ByteBuf write(ByteBuf buf) {
      return buf;
   }

   @Override
   public void handle(ByteBuf buf) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Packet read(ByteBuf buf) {
      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.FRACTION_LEAVE;
   }

   public static Packet create() {
      return new ClanLeavePacket();
   }
}
