/*
 * Incoming packet that reads no payload. Receiving it opens a StorageScreen on the client.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;

public class OpenScreenPacket implements PacketReader {
    @Override
    public void readFrom(PacketBuffer input) throws IOException {
        GameClient.getInstance().displayScreen(new StorageScreen());
    }
}
