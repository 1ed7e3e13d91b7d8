/*
 * Sends a friend invite that names the target player. An incoming invite is turned into a
 * FriendInviteNotification holding the name read from the packet, and that notification is queued
 * through the mod's asset loader.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class FriendInvitePacket extends Packet {
   public String playerName;

   private FriendInvitePacket() {
   }

   public FriendInvitePacket(String playerName) {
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
      // Reads one string and passes it to the notification; playerName is not set on this path.
      MetrocraftMod.getAssetLoader().add(new FriendInviteNotification(PacketIO.readString(buf)));
      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.FRIEND_INVITE;
   }

   public static Packet create() {
      return new FriendInvitePacket();
   }
}
