package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * The store's request for its premium page (its tab, and the game menu's store button); its type
 * id alone carries it. The server answers with the page's items (ItemListPacket).
 */
public class OpenPremiumShopPacket implements PacketWriter {
   /**
    * Writes no bytes: the type id in front of the packet is the whole request.
    */
   @Override
   public void writeTo(ByteBufOutputStream stream) throws IOException {
   }
}
