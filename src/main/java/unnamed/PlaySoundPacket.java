/*
 * Plays a server-requested sound either globally or at a world position.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;

public class PlaySoundPacket implements PacketReader {
   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      boolean local = buffer.readBoolean();
      String path;
      // A flag chooses between a path sent as text and an index into the Sounds enum.
      if (buffer.readBoolean()) {
         path = buffer.readUTF();
      } else {
         // An index outside the enum throws ArrayIndexOutOfBoundsException.
         path = Sounds.values()[buffer.readInt()].getPath();
      }

      // Positional sounds also carry volume, pitch and x, y, z; local ones play globally with only
      // the path.
      if (!local) {
         float volume = buffer.readFloat();
         float pitch = buffer.readFloat();
         double x = buffer.readDouble();
         double y = buffer.readDouble();
         double z = buffer.readDouble();
         ScopeSoundPlayer.playAt(GameClient.getInstance().soundManager, x, y, z, path, volume, pitch, false);
      } else {
         ScopeSoundPlayer.playGlobal(path);
      }

   }
}
