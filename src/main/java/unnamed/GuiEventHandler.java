/*
 * Client event handlers that apply skins to preview models joining the world, forward mouse clicks
 * to the packet handler while a Scene is open, swap the vanilla main menu view for MainMenuScreen,
 * and cancel flight checks for players who may not fly.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class GuiEventHandler {
  @EventHandler
  public void onEntityAdded(EntityEvents.JoinWorld event) {
    if (event.entity instanceof PreviewModel) {
      PlayerSkinUpdater.applySkin((PreviewModel) event.entity);
    }
  }

  @EventHandler
  public void onMouseClick(MouseState event) {
    if (GameClient.getInstance().currentScreen instanceof Scene) {
      MetrocraftMod.instance.getPacketHandler().mouseClicked(event.x, event.y, event.button);
    }
  }

  @EventHandler
  public void onGuiOpen(ViewEvent event) {
    if (event.view instanceof VanillaMainMenu) {
      event.view = new MainMenuScreen();
    }
  }

  @EventHandler
  public void onFlagCheck(FlightEvent.Check event) {
    if (!event.player.abilities.mayFly) {
      event.setCanceled(true);
    }
  }
}
