/*
 * Reads one string message from the buffer and shows it to the player as a new trade widget added
 * to the asset loader.
 */
package unnamed;

import java.io.IOException;

public class ServerMessagePacket implements PacketReader {

    @Override
    public void readFrom(PacketBuffer buf) throws IOException {
        String m = buf.readUTF();
        MetrocraftMod.getAssetLoader().add(new TradeWidget(m));
    }
}
