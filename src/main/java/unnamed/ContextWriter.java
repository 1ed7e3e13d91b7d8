/*
 * A packet writer variant that writes its data with a player passed in as context.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public interface ContextWriter extends PacketDataWriter {

    void writeContext(PlayerEntity2 player, ByteBufOutputStream stream) throws IOException;
}
