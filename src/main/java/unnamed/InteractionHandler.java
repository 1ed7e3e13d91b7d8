/*
 * Handles the BlockPairHolder posted by the interact key, and each handler picks its own case from
 * the entity and the hit it carries. Item pickups, attacks on living entities, block placement,
 * and player, trader and NPC interactions are separate handlers, so one event can reach several of
 * them. Several handlers also ask ItemComparator to check quest completion.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class InteractionHandler {
  static final GameClient game = GameClient.getInstance();

  @EventHandler
  public void onPickUp(BlockPairHolder event) {
    Entity entity = event.getKey();
    if (entity instanceof EntityItem) {
      // The pickup sound plays at once, and the item entity's id goes to the server in a
      // PacketInt.
      Notifications.play(Sounds.PICK_UP_ITEM);
      MetrocraftMod.instance.getNetworkHub().send(new PacketInt(entity.getEntityId()));
      ItemComparator.dispatch(RequestType.CheckQuestCompletion);
      event.setCanceled(true);
    }
  }

  @EventHandler
  public void onEntityUse(BlockPairHolder event) {
    if (event.getKey() instanceof EntityLiving) {
      // Any living entity under the ray is attacked through the player controller.
      game.playerController.attackEntity(game.player, event.getKey());
      ItemComparator.dispatch(RequestType.CheckQuestCompletion);
    }
  }

  @EventHandler
  public void onBlockUse(BlockPairHolder event) {
    // Only a block hit is used here; an entity hit or none skips this.
    if (event.getValue() != null && event.getValue().typeOfHit == RayTraceResult.HitType.BLOCK) {
      ItemStack stack = game.player.inventory.getCurrentItem();
      int x = event.getValue().blockX;
      int y = event.getValue().blockY;
      int z = event.getValue().blockZ;
      // Only a block with no interaction of its own goes on to placement.
      if (!game.world.getBlock(x, y, z).isInteractable(game.world, x, y, z)) {
        // The size before placing is kept so the code can tell whether placement changed the
        // stack.
        int stackBefore = stack != null ? stack.stackSize : 0;
        // Placement runs only if the fired right-click event is not cancelled, and the arm swings
        // only when placement succeeds.
        if (!EventFactory.fire(game.player, BlockInteractEvent.Action.RIGHT_CLICK_BLOCK, x, y, z, event.getValue().sideHit, game.world).isCanceled() && game.playerController.placeBlock(game.player, game.world, stack, x, y, z, event.getValue().sideHit, event.getValue().hitVec)) {
          game.player.swingItem();
        }
        if (stack != null) {
          // An emptied stack is cleared from the selected slot; otherwise a changed size or
          // creative mode sends an inventory update. For example, 5 before and 4 after sends one.
          if (stack.stackSize == 0) {
            game.player.inventory.mainInventory[game.player.inventory.currentItem] = null;
          } else if (stack.stackSize != stackBefore || game.playerController.isInCreativeMode()) {
            game.playerController.sendInventoryUpdate(game.player);
          }
        }
      }
    }
  }

  @EventHandler
  public void onMobInteract(BlockPairHolder event) {
    Entity entity = event.getKey();
    if (entity instanceof PlayerEntity2) {
      game.displayScreen(new PlayerActionsScreen(entity.getName()));
    }
  }

  /** A trader is traded with: its offers come with the screen's sync. */
  @EventHandler
  public void onTraderInteract(BlockPairHolder event) {
    if (event.getKey() instanceof EntityPerson person && person.role instanceof GameSession session) {
      game.displayScreen(new TraderScreen(session));
    }
  }

  @EventHandler
  public void onNpcInteract(BlockPairHolder event) {
    Entity entity = event.getKey();
    if (entity instanceof MatrixEntity) {
      MetrocraftMod.instance.getNetworkHub().send(new IntPacket2(entity.getEntityId())).thenAccept(integer -> {
        // Reply 0 starts a caravan raid only when the raid charge is at or below zero, reply 1
        // sends an IntPacket3 for the entity, and any other reply does nothing.
        if (integer == 0 && CaravanRaid.INSTANCE.getCharge() <= 0.0F) {
          CaravanRaid.INSTANCE.start(entity.getEntityId());
        } else if (integer == 1) {
          MetrocraftMod.instance.getNetworkHub().send(new IntPacket3(entity.getEntityId()));
        }
      });
    }
  }
}
