/*
 * A packet body that writes no bytes and reads none, so it can be sent and received without error.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * 空字节包，允许什么都不发送而不抛出异常
 */
public class EmptyMessage implements PacketReader, PacketWriter {
    @Override
    public void readFrom(PacketBuffer pd) throws IOException {

    }

    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {

    }
}
