package unnamed;

import java.io.IOException;

/**
 * Delegates the whole buffer to BookConfigReader.
 */
public class PerkPacketHandler implements PacketReader {

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        BookConfigReader.readBooksConfig(buffer);
    }
}
