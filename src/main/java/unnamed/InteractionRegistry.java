/*
 * Holds the mod's key-bound actions, starting with the "interact" action registered with 33.
 * Pressing it ray-traces entities up to 3.5 and, with no screen open, posts a BlockPairHolder with
 * that entity and the mouse-over hit. On each client tick, only the first pressed action in
 * registration order runs.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;

public class InteractionRegistry {
  private final List<ScheduledAction> interactions = new ArrayList<>();
  private static final GameClient game = GameClient.getInstance();

  public InteractionRegistry() {
    register(new RunnableAction("interact", 33, "", () -> {
      RayTraceResult hitResult = game.objectMouseOver;
      Entity entity = RayTrace.rayTraceEntity(3.5D);
      if ((hitResult != null || entity != null) && game.currentScreen == null) {
        EventBus2.bus.post(new BlockPairHolder(entity, hitResult));
        ItemComparator.dispatch(RequestType.CheckQuestCompletion);
      }
    }));

  }


  public void register(ScheduledAction action) {
    register(action, false);
  }

  public void register(ScheduledAction action, boolean skipDuplicateCheck) {
    if (!skipDuplicateCheck) {
      for (ScheduledAction other : interactions) {
        // Duplicates are found by reference equality of descriptions, and a repeat throws unless
        // skipDuplicateCheck is true.
        if (other.getDescription() == action.getDescription()) {
          throw new RuntimeException("Already registered!");
        }
      }
    }
    // The action is both stored here and added to the game's key bindings.
    interactions.add(action);
    KeyRegistry.register(action);
  }

  @EventHandler
  public void onTick(TickEvent.ClientTickEvent event) {
    for (ScheduledAction action : interactions) {
      if (action.isPressed()) {
        action.execute();
        // The break limits each tick to one action, the earliest registered one that is pressed.
        break;
      }
    }
  }

}
