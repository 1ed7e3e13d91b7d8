/*
 * Registers energy and player data for each joining player, ticks that player data at the end of
 * each player tick, and stops the local player's data sound on logout.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class QuestEventHandler {
  @EventHandler
  public void onEntityEvent(EntityEvent.Join event) {
    if (event.entity instanceof PlayerEntity2 player) {
      EnergyData.register(player);
      MetroPlayerData.register(player);
    }
  }

  @EventHandler
  public void onPlayerTick(TickEvent.PlayerTickEvent event) {
    if (event.phase != TickEvent.Phase.END) {
      return;
    }

    PlayerEntity2 player = event.player;
    MetroPlayerData.get(player).tick(player);
  }

  @EventHandler
  public void onPlayerLogout(ConnectionEvent.Logout event) {
    MetroPlayerData.get(GameClient.getInstance().player).stopSound();
  }

}
