/*
 * At each client tick start, runs queued main-thread tasks and ticks the player data cooldown when
 * player data exists; at each world tick end, clears the model cache.
 */
package unnamed;

public class HudUpdater {

  @EventHandler
  public void onTickStart(TickEvent.ClientTickEvent event) {
    if (event.phase == TickEvent.Phase.START) {
      TimedFuture.MainThreadTasks.update();

      PlayerData playerData = MetrocraftMod.instance.getPlayerData();
      if (playerData != null) {
        playerData.tickCooldown();
      }
    }
  }

  @EventHandler
  public void onWorldTickEnd(TickEvent.WorldTickEvent event) {
    if (event.phase == TickEvent.Phase.END) {
      ModelCache.clear();
    }
  }

}
