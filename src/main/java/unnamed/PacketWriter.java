/*
 * A packet type that writes itself to an outgoing byte stream.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public interface PacketWriter extends PacketDataWriter {

    void writeTo(ByteBufOutputStream stream) throws IOException;
}
