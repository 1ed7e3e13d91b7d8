/*
 * Serialises a region as a name, two corner positions stored as six ints, and a color. writeTo
 * emits name, x1, y1, z1, x2, y2, z2 and color in that order, and the reading side must use the
 * same order.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import org.lwjgl.util.vector.Vector3f;

public class RegionPacket implements PacketWriter {

    public String name;
    public int x1;
    public int y1;
    public int z1;
    public int x2;
    public int y2;
    public int z2;
    public int color;

    public RegionPacket() {

    }

    public RegionPacket(String name, Vector3f pos2, Vector3f pos1, int color) {
        this.name = name;
        // The casts truncate toward zero, so a coordinate of -3.7 becomes -3 and 5.9 becomes 5.
        this.x1 = (int) pos2.x;
        this.y1 = (int) pos2.y;
        this.z1 = (int) pos2.z;
        this.x2 = (int) pos1.x;
        this.y2 = (int) pos1.y;
        this.z2 = (int) pos1.z;
        this.color = color;
    }

    @Override
    public void writeTo(ByteBufOutputStream writer) throws IOException {
        writer.writeUTF(name);
        writer.writeInt(x1);
        writer.writeInt(y1);
        writer.writeInt(z1);
        writer.writeInt(x2);
        writer.writeInt(y2);
        writer.writeInt(z2);
        writer.writeInt(color);
    }
}
