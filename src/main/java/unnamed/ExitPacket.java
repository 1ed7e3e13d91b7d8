package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * Tells the server that the player leaves a case's page or the roulette for the case shop's
 * catalog, which the server sends; the type id alone carries the request.
 */
public class ExitPacket implements PacketSerializable {
    /**
     * Writes and reads nothing; adding a field means changing both methods together.
     */
    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
    }
}
