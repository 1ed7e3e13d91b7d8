package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

/**
 * Handles a payload of the debug side protocol for the local player.
 */
public interface ClientPacketHandler {

    void handle(ByteBuf payload, PlayerEntity player, IncomingType type) throws IOException;
}
