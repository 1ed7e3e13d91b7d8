/*
 * Reads three ints, block x, y and z in that order, then removes the sound zone at that position
 * from ZoneRegistry in the client's current world.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;

public class RemoveAmbientSoundPacket implements PacketReader {
    public SoundZone sound;
    public int x;
    public int y;
    public int z;


    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
        x = buffer.readInt();
        y = buffer.readInt();
        z = buffer.readInt();
        ZoneRegistry.remove(GameClient.getInstance().world, x, y, z);
    }
}
