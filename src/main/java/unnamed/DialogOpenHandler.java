/*
 * Handles interactions with a MatrixInventoryEntity by sending a ContainerInteractPacket. If the
 * reply reports isSuccessful, it opens a CorpseInventoryScreen for that entity; other entities are
 * ignored.
 */
package unnamed;

import ru.cazmusw.GameClient;


public class DialogOpenHandler {

    @EventHandler
    public void onInteract(BlockPairHolder event) {
        Entity entity = event.getKey();
        if (entity instanceof MatrixInventoryEntity) {
            GameClient.getInstance().getNetwork().getConnection().sendPacket(new ContainerInteractPacket((MatrixInventoryEntity) entity, true).onResponse(data -> {
                if (data.getBoolean("isSuccessful"))
                    GameClient.getInstance().displayScreen(new CorpseInventoryScreen((MatrixInventoryEntity) entity));
            }));
        }
    }
}
