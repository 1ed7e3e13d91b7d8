/*
 * Carries a use of a stack on a block face and copies it to and from the buffer; y, face and the
 * cursor each travel as a single byte, and read undoes write field by field in the same order.
 */
package unnamed;

import java.io.IOException;

/**
 * The player uses the held stack on a block face (face 255: on nothing); the cursor is the
 * spot on the face in sixteenths.
 */
public class PlayerBlockPlacementPacket extends Packet2 {
    public int x;
    public int y;
    public int z;
    public int face;
    public ItemStack stack;
    public int cursorX;
    public int cursorY;
    public int cursorZ;

    public PlayerBlockPlacementPacket() {
    }

    public PlayerBlockPlacementPacket(int x, int y, int z, int face, ItemStack stack, float hitX, float hitY, float hitZ) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.face = face;
        this.stack = stack;
        // The hit point's fraction within the block times 16, truncated: 0.5 gives 8, 0.99 gives
        // 15, and only an exact 1.0 gives 16.
        this.cursorX = (int) (hitX * 16.0F);
        this.cursorY = (int) (hitY * 16.0F);
        this.cursorZ = (int) (hitZ * 16.0F);
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.x = buffer.readInt();
        // Read unsigned, so a y of 0 to 255 round trips and a y of -1 comes back as 255.
        this.y = buffer.readUnsignedByte();
        this.z = buffer.readInt();
        this.face = buffer.readUnsignedByte();
        this.stack = PacketItems.readItemStack(buffer);
        // Cursor bytes are read signed, which still holds the 0 to 16 that the constructor makes.
        this.cursorX = buffer.readByte();
        this.cursorY = buffer.readByte();
        this.cursorZ = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.x);
        buffer.writeByte(this.y);
        buffer.writeInt(this.z);
        buffer.writeByte(this.face);
        PacketItems.writeItemStack(buffer, this.stack);
        buffer.writeByte(this.cursorX);
        buffer.writeByte(this.cursorY);
        buffer.writeByte(this.cursorZ);
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }
}
