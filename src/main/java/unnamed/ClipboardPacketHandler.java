/*
 * Reads a UTF string from a packet and puts it on the system clipboard, but only where
 * java.awt.Desktop is supported; otherwise the text is read and dropped.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;

public class ClipboardPacketHandler implements PacketReader {
  @Override
  public void readFrom(PacketBuffer buffer) throws IOException {
    String text = buffer.readUTF();
    if (Desktop.isDesktopSupported()) {
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
    }
  }
}
