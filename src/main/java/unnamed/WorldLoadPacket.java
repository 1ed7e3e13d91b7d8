/*
 * Reads an item template from the server and stores it as the shop's selected template at position
 * 0, 0. It then flags a reload and adds a roulette panel to the current screen's overlay.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;

public class WorldLoadPacket implements PacketReader {
   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      ItemStackWrapper wrapper = ItemStackWrapper.readFrom(buffer.getBuffer());
      ShopData.selectedTemplate = new Placement(wrapper, 0, 0);
      ShopData.reloadPending = true;
      // Assumes the current screen is a MultiPanelScreen; any other screen throws ClassCastException.
      MultiPanelScreen screenManager = (MultiPanelScreen)GameClient.getInstance().currentScreen;
      ((MultiPanelScreen)screenManager.getOverlay()).addPanel(new RouletteScreen(screenManager));
   }
}
