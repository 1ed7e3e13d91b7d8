/*
 * Reads one tracked-player record from the server and merges it into the shared tracker;
 * readItemStack also parses the same record inside player info replies.
 */
package unnamed;

import java.io.IOException;

public class StackSyncPacket implements PacketReader {
   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      TrackedPlayers.INSTANCE.merge(readItemStack(buffer));
   }

   public static TrackedPlayer readItemStack(PacketBuffer buffer) throws IOException {
      TrackedPlayer player = new TrackedPlayer(buffer.readUTF());
      player.setHolder(Role.values()[buffer.readByte()]);
      player.setTimestamp(buffer.readLong());
      int i = buffer.readInt();
      // An item id of -1 means no item; any other id is looked up as an item.
      if (i != -1) {
         player.setItem(new ItemStack(Item.getById(i)));
      } else {
         player.setItem(null);
      }

      player.setActive(buffer.readBoolean());
      player.setState(Faction.values()[buffer.readByte()]);
      return player;
   }
}
