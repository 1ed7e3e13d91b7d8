/*
 * A packet reader variant that reads its data with a player passed in as context.
 */
package unnamed;

import java.io.IOException;

public interface ContextReader extends PacketDataWriter {

    void readContext(PlayerEntity2 player, PacketBuffer buffer) throws IOException;
}
