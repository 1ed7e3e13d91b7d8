/*
 * Request to travel to the faction war, sent with no payload. The server can tell it apart only by
 * its FRACTION_TRAVEL_TO_CLAN_WAR type.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class TravelToClanWarPacket extends Packet {
   public static Packet create() {
      return new TravelToClanWarPacket();
   }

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
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Enum<?> getType() {
      return PacketType.FRACTION_TRAVEL_TO_CLAN_WAR;
   }
}
