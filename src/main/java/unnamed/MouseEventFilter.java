package unnamed;

/**
 * The hook of each mouse loop: posts the current mouse event (after Mouse.next()) on the game's
 * bus as a MouseState.
 */
public class MouseEventFilter {

    /** True when a handler canceled the event (StunInputBlocker cancels presses so); the loop passes over it. */
    public static boolean shouldSkip() {
        // Each call posts a new MouseState that reaches every handler, so call it once per event.
        return EventBus2.bus.post(new MouseState());
    }
}
