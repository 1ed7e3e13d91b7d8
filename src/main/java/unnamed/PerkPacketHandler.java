/*
 * Hands the whole incoming buffer to BookConfigReader.readBooksConfig and passes on its
 * IOException.
 */
package unnamed;

import java.io.IOException;

public class PerkPacketHandler implements PacketReader {

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
        BookConfigReader.readBooksConfig(buffer);
    }
}
