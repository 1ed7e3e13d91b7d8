/*
 * Sends the chosen faction to the server as one byte holding its ordinal. An incoming packet of
 * this type is read as a single byte, which is stored in slot.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ClanJoinPacket extends Packet {
   private int slot;
   private Faction type;

   private ClanJoinPacket() {
   }

   public ClanJoinPacket(Faction type) {
      this.type = type;
   }

   @Override
   public ByteBuf write(ByteBuf buf) {
      // The ordinal ties the wire value to Faction's declaration order, so reordering the
      // constants changes what is sent.
      buf.writeByte(this.type.ordinal());
      return buf;
   }

   @Override
   public void handle(ByteBuf buf) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Packet read(ByteBuf buf) {
      this.slot = buf.readByte();
      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.FRACTION_JOIN;
   }

   /**
    * Builds the empty instance used for decoding; the Faction constructor is the one for outgoing
    * packets.
    */
   public static Packet create() {
      return new ClanJoinPacket();
   }
}
