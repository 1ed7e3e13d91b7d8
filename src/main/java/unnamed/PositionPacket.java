/*
 * Outgoing packet that names a target either by container id or by block coordinates. writeTo
 * always writes all five fields: containerId, x, y, z and the flag, 17 bytes.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class PositionPacket implements PacketWriter {
    private boolean flag;
    /**
     * Defaults to -1, so the coordinate constructor sends -1 as the id. The id constructor sends
     * 0,0,0 as the coordinates.
     */
    private int containerId = -1;
    private int x;
    private int y;
    private int z;

    public PositionPacket(int containerId, boolean flag) {
        this.containerId = containerId;
        this.flag = flag;
    }

    public PositionPacket(int x, int y, int z, boolean flag) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.flag = flag;
    }

    public PositionPacket() {}

    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {
        out.writeInt(this.containerId);
        out.writeInt(this.x);
        out.writeInt(this.y);
        out.writeInt(this.z);
        out.writeBoolean(this.flag);
    }
}
