/*
 * Reads a name, then an int health target, into GameHud, and sets healthBarTicks to 60.
 */
package unnamed;

import java.io.IOException;

public class PlayerInfoHandler implements PacketReader {
    // конструктор
    public PlayerInfoHandler() {

    }

    @Override
    public void readFrom(PacketBuffer packet) throws IOException {
        GameHud.name = packet.readUTF();
        GameHud.healthTarget = packet.readInt();
        GameHud.healthBarTicks = 60;
    }
}
