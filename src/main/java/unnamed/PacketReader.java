/*
 * A packet type that fills itself from an incoming buffer.
 */
package unnamed;

import java.io.IOException;

public interface PacketReader extends PacketDataWriter {

    void readFrom(PacketBuffer buffer) throws IOException;
}
