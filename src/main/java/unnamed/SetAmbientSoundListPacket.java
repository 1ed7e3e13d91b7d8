/*
 * Loads into ZoneRegistry the whole zone list decoded from the packet's NBT payload.
 */
package unnamed;

import java.io.IOException;

public class SetAmbientSoundListPacket implements PacketReader {
    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
        ZoneRegistry.load(ItemIO.readZones(buffer.readNbt()));
    }
}
