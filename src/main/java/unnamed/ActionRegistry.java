/*
 * Keeps action entries by integer id and runs triggers through a shared dispatcher. A trigger
 * first runs the callback that CallbackHooks last handed over, then dispatches the id, and is
 * refused while another trigger is running.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import org.jetbrains.annotations.Nullable;

public class ActionRegistry {
  public static final ActionRegistry INSTANCE = new ActionRegistry();
  private static Runnable pendingCallback;

  static {
    // CallbackHooks can now replace the pending callback, and each new runnable overwrites the
    // previous one.
    CallbackHooks.callbackSink = runnable -> pendingCallback = runnable;
  }

  private final Int2ObjectMap<ActionEntry> entries = new Int2ObjectOpenHashMap<>();
  private boolean busy;

  private ActionRegistry() {
  }

  public void register(int id, ActionEntry entry) {
    entries.put(id, entry);
  }

  @Nullable
  public ActionEntry get(int id) {
    return entries.get(id);
  }

  public void trigger(int id) {
    // busy refuses a trigger made from inside a running callback or dispatch, so one trigger
    // cannot start another.
    if (busy) return;
    if (RenderState.getError() == 0) {
      busy = true;
      if (pendingCallback != null) {
        pendingCallback.run();
      }
      Dispatcher.dispatch(0, id);
      busy = false;
    }
  }

  public void unregister(int id) {
    entries.remove(id);
  }
}
