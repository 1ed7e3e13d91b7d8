/*
 * Incoming packet that fills the player's inventory grid from the buffer through
 * ItemGridPacket.read.
 */
package unnamed;

import java.io.IOException;

public class ReadStatePacket implements PacketReader {
    @Override
    public void readFrom(PacketBuffer bb) throws IOException {
        ItemGridPacket.read(MetrocraftMod.instance.getPlayerData().getInventory(), bb);
    }
}
