/*
 * Applies a server update of one player's faction: it reads the name and the faction ordinal, then
 * sets the faction on the tracked player with that name.
 */
package unnamed;

import java.io.IOException;

public class ClanStateHandler implements PacketReader {
   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      String playerName = buffer.readUTF();
      // An ordinal outside Faction's range throws ArrayIndexOutOfBoundsException.
      Faction playerType = Faction.values()[buffer.readInt()];
      TrackedPlayer player = TrackedPlayers.INSTANCE.findByName(playerName);
      // Unknown players are skipped; both fields have already been read either way.
      if (player != null) {
         player.setState(playerType);
      }
   }
}
