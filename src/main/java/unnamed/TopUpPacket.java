package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * Requests a top-up of the given amount; the server answers with the payment page address.
 */
public class TopUpPacket implements PacketValue<String> {
    private int amount;
    private String url;

    public TopUpPacket() {
    }

    public TopUpPacket(int amount) {
        this.amount = amount;
    }

    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
        // Only the amount is sent, and the reply holds only the address.
        stream.writeInt(this.amount);
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
        this.url = buffer.readUTF();
    }

    @Override
    public String getValue() {
        // Stays null until readFrom has run.
        return this.url;
    }
}
