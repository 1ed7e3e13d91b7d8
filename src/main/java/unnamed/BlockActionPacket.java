package unnamed;

import java.io.IOException;

/**
 * A block does an action (a chest lid, a note, a piston): two numbers whose sense the block
 * gives, with the block's id.
 */
public class BlockActionPacket extends Packet2 {
    public int x;
    public int y;
    public int z;
    public int action;
    public int parameter;
    public int blockId;

    public BlockActionPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // Read order and widths must mirror write exactly; changing one side alone misaligns every
        // later field.
        this.x = buffer.readInt();
        this.y = buffer.readShort();
        this.z = buffer.readInt();
        this.action = buffer.readUnsignedByte();
        this.parameter = buffer.readUnsignedByte();
        this.blockId = buffer.readVarInt();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.x);
        buffer.writeShort(this.y);
        buffer.writeInt(this.z);
        // writeByte keeps only the low eight bits, and read returns them as 0 to 255.
        buffer.writeByte(this.action);
        buffer.writeByte(this.parameter);
        buffer.writeVarInt(this.blockId);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
