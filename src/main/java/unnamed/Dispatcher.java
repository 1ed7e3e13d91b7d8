package unnamed;

/**
 * Runs the action registered under an id in ActionRegistry, telling it which source dispatched
 * it; an id with no action does nothing.
 */
public class Dispatcher {

    public static void dispatch(int source, int id) {
        ActionEntry entry = ActionRegistry.INSTANCE.get(id);
        // An unknown id is ignored, with nothing logged.
        if (entry != null) {
            entry.run(source);
        }
    }
}
