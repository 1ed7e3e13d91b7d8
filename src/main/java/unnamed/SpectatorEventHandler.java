/*
 * Keeps spectator data present and carried over: every joining player gets a SpectatorData if it
 * has none, and a cloned player takes the flag from the player it replaces.
 */
package unnamed;

public class SpectatorEventHandler {

    @EventHandler
    public void onPlayerLogin(CloneEvent.Clone event) {
        SpectatorData oldData = SpectatorData.get(event.original);
        SpectatorData data = SpectatorData.get(event.player);

        data.copyFrom(event.player, oldData);
    }

    @EventHandler
    public void onEntityJoin(EntityEvent.Join event) {
        if (event.entity instanceof PlayerEntity2) {
            PlayerEntity2 player = (PlayerEntity2) event.entity;

            SpectatorData data = SpectatorData.get(player);

            if (data == null) {
                SpectatorData.attach(player);
            }
        }
    }

}
