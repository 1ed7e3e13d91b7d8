/*
 * Server signal that opens the loot screen. Decoding it reads no bytes and displays a new
 * BaseLootScreen straight away, from inside read.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBuf;

public class OpenClanTraderPacket extends Packet {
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
      // The screen change happens during decoding, on whatever thread calls read.
      GameClient.getInstance().displayScreen(new BaseLootScreen());
      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.FRACTION_OPEN_CLAN_TRADER;
   }

   public static Packet create() {
      return new OpenClanTraderPacket();
   }
}
