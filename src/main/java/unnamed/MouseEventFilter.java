package unnamed;

import org.lwjglx.input.Mouse;

/**
 * Tells which queued mouse events a screen that follows the pointer by itself can pass over:
 * those that only move the mouse, with no button and no wheel in them.
 */
public class MouseEventFilter {

    /** True when the current event (after Mouse.next()) is a plain movement. */
    public static boolean shouldSkip() {
        return Mouse.getEventButton() == -1 && Mouse.getEventDWheel() == 0;
    }
}
