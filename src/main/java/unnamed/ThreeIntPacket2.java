/*
 * Incoming packet that reads three ints as x, y and z and passes them as a Position3i to
 * InstanceHolder.instance.handle.
 */
package unnamed;

import java.io.IOException;

public class ThreeIntPacket2 implements PacketReader {
    @Override
    public void readFrom(PacketBuffer input) throws IOException {
        int x = input.readInt();
        int y = input.readInt();
        int z = input.readInt();
        InstanceHolder.instance.handle(new Position3i(x, y, z));
    }
}
