/*
 * A packet-serializable wrapper around one value of type T; getValue may return null.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import javax.annotation.Nullable;

public interface PacketValue<T> extends PacketSerializable {

    @Override
    void writeTo(ByteBufOutputStream stream) throws IOException;

    @Override
    void readFrom(PacketBuffer buffer) throws IOException;

    @Nullable
    T getValue();
}
