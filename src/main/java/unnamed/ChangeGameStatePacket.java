package unnamed;

import java.io.IOException;

/**
 * A change of the game's state (rain, game mode ...), named by its number, with a value.
 */
public class ChangeGameStatePacket extends Packet2 {
    public int state;
    public float value;

    public ChangeGameStatePacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // The state travels as one unsigned byte, so it reads back as 0 to 255, and write keeps
        // only the low eight bits.
        this.state = buffer.readUnsignedByte();
        this.value = buffer.readFloat();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeByte(this.state);
        buffer.writeFloat(this.value);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        // The listener must be a GameListener, else the cast throws ClassCastException.
        this.accept((GameListener) listener);
    }
}
