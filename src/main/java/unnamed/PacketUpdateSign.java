/*
 * Holds a sign's block position and its text lines, sent when a player finishes editing the sign.
 * read and write use the same field order: x as int, y as short, z as int, a var-int line count,
 * then each line as a string. accept passes the packet to a play listener.
 */
package unnamed;

import java.io.IOException;

/**
 * The player has edited the four lines of the sign at a position.
 */
public class PacketUpdateSign extends Packet2 {
    public int x;
    public int y;
    public int z;
    public String[] lines;

    public PacketUpdateSign() {
    }

    public PacketUpdateSign(int x, int y, int z, String[] lines) {
        this.x = x;
        this.y = y;
        this.z = z;
        // The array is cloned, so a later change to the caller's own array does not change the
        // packet.
        this.lines = lines.clone();
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.x = buffer.readInt();
        this.y = buffer.readShort();
        this.z = buffer.readInt();
        int count = buffer.readVarInt();
        if (count < 0 || count > 4) {
            throw new IOException("Invalid sign line count: " + count);
        }
        this.lines = new String[count];
        for (int i = 0; i < this.lines.length; i++) {
            this.lines[i] = buffer.readString(32767);
        }
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.x);
        buffer.writeShort(this.y);
        buffer.writeInt(this.z);
        buffer.writeVarInt(this.lines.length);
        for (String s : this.lines) {
            buffer.writeString(s);
        }
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }
}
