package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * Moves every item of the open container of the given chest type into the player's inventory.
 */
public class TakeAllPacket implements PacketSerializable {
    private int chestType;

    public TakeAllPacket() {
    }

    public TakeAllPacket(int chestType) {
        this.chestType = chestType;
    }

    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
        // The only field sent, one int.
        stream.writeInt(this.chestType);
    }

    /**
     * Nothing comes back to read.
     */
    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
    }
}
