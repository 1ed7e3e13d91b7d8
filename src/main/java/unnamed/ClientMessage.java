package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;

import java.io.IOException;

/**
 * A message of the debug side protocol: the client writes it, a server handles it for the player
 * who sent it.
 */
public abstract class ClientMessage {

    /**
     * Fills the buffer with this message's data; handle reads it back from the input on the other
     * side.
     */
    public abstract void write(ByteBuf buffer) throws IOException;

    public abstract void handle(EntityPlayerMP player, ByteBufInputStream input) throws IOException;
}
