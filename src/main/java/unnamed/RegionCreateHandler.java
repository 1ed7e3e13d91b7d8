/*
 * Reads a name and then an int color, and sends a RegionPacket built from them and the two
 * selection points held in RegionOutlineRenderer.
 */
package unnamed;

import java.io.IOException;

public class RegionCreateHandler implements PacketReader {
    @Override
    public void readFrom(PacketBuffer reader) throws IOException {
        String name = reader.readUTF();
        int color = reader.readInt();
        MetrocraftMod.instance.getNetworkHub().send(new RegionPacket(name, RegionOutlineRenderer.firstPoint, RegionOutlineRenderer.secondPoint, color));
    }
}
