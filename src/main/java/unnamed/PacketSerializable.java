/*
 * A packet type that both writes itself to an outgoing stream and reads itself back from a buffer.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public interface PacketSerializable extends PacketDataWriter{

    void writeTo(ByteBufOutputStream stream) throws IOException;

    void readFrom(PacketBuffer buffer) throws IOException;
}
