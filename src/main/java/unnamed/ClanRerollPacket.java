/*
 * Faction reroll request sent with no payload. An incoming packet of this type carries a single
 * byte, which is kept in slot.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ClanRerollPacket extends Packet {
   private int slot;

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
      // readByte is signed, so wire values 128–255 arrive as negative numbers.
      this.slot = buf.readByte();
      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.FRACTION_REROLL;
   }

   public static Packet create() {
      return new ClanRerollPacket();
   }
}
