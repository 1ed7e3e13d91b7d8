/*
 * Carries one card id to the server; the no-argument constructor leaves it at zero.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * Tells the server which shop card the player picked.
 */
public class CardSelectPacket implements PacketSerializable {
    private int cardId;

    public CardSelectPacket() {
    }

    public CardSelectPacket(int cardId) {
        this.cardId = cardId;
    }

    /**
     * Four bytes, high byte first.
     */
    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
        stream.writeInt(this.cardId);
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
    }
}
