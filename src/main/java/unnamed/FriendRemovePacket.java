/*
 * Removes a friend by sending their name as a string. Reading an incoming packet of this type
 * consumes nothing and changes no state.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class FriendRemovePacket extends Packet {
   public String playerName;

   private FriendRemovePacket() {
   }

   /**
    * Used for outgoing packets; the private constructor behind create() leaves playerName null.
    */
   public FriendRemovePacket(String playerName) {
      this.playerName = playerName;
   }

   @Override
   public ByteBuf write(ByteBuf buf) {
      PacketIO.writeString(buf, this.playerName);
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
      return PacketType.FRIEND_REMOVE;
   }

   public static Packet create() {
      return new FriendRemovePacket();
   }
}
