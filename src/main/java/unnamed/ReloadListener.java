/*
 * Packet reader that passes each received buffer to ModelSerializer.readState.
 */
package unnamed;

import java.io.IOException;

public class ReloadListener implements PacketReader {
    @Override
    public void readFrom(PacketBuffer packetBuffer) throws IOException {
        ModelSerializer.readState(packetBuffer);

    }
}
