/*
 * Replaces the friend list held by FriendListManager with the one carried in the packet; write
 * sends nothing.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class FriendListPacket extends Packet {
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
      FriendListManager friendManager = (FriendListManager)ClientManagers.FRIEND.getHandler();
      // The list is cleared first, so it always mirrors the latest packet; a count of 0 leaves it
      // empty.
      friendManager.getFriends().clear();
      int friendCount = buf.readInt();

      for (int i = 0; i < friendCount; i++) {
         // The wire order of each entry is long, name string, clanName string, online boolean, and
         // the builder calls run in that same order.
         FriendEntry entry = FriendEntry.create()
            .setSince(buf.readLong())
            .setName(PacketIO.readString(buf))
            .setClanName(PacketIO.readString(buf))
            .setOnline(buf.readBoolean());
         friendManager.getFriends().add(entry);
      }

      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.FRIEND_LIST;
   }

   public static Packet create() {
      return new FriendListPacket();
   }
}
