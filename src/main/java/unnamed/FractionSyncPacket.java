/*
 * Updates the shared ClanRegionData config from the server. A leading boolean says whether a
 * Fraction follows: if true it is decoded into config, and if false config is set to null. write
 * sends nothing.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class FractionSyncPacket extends Packet {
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
      if (buf.readBoolean()) {
         this.fraction.setConfig(Fraction.read(buf));
      } else {
         this.fraction.setConfig((Fraction)null);
      }

      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.FRACTION_SYNC;
   }

   public static Packet create() {
      return new FractionSyncPacket();
   }
}
