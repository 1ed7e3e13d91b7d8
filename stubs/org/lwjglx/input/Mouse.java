// Stands in for LWJGL 2's org.lwjgl.input.Mouse: position with y from the bottom, wheel in steps
// of 120 a notch, and an event queue fed by the GLFW callbacks of Display's window (LWJGL 3).
package org.lwjglx.input;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.system.MemoryStack;
import org.lwjglx.opengl.Display;

import java.nio.IntBuffer;
import java.util.ArrayDeque;

public final class Mouse {
    private static final int WHEEL_SCALE = 120;
    private static final int BUTTON_COUNT = 8;
    /** Events kept unread at most, as LWJGL 2's buffer; later ones are dropped. */
    private static final int QUEUE_SIZE = 256;

    private static final boolean[] buttons = new boolean[BUTTON_COUNT];
    private static final ArrayDeque<Event> queue = new ArrayDeque<>();

    private static boolean created;
    private static boolean grabbed;
    private static int x;
    private static int y;
    private static int dx;
    private static int dy;
    private static int dwheel;
    private static double lastCursorX;
    private static double lastCursorY;
    private static Event current = new Event(-1, false, 0, 0, 0, 0, 0, 0L);

    private Mouse() {
    }

    /** Installs the cursor, button and wheel callbacks on Display's window; Display.create() calls it. */
    public static void create() {
        long window = Display.getWindow();
        if (window == 0) {
            throw new IllegalStateException("Display must be created before the mouse");
        }
        readCursor(window);
        GLFW.glfwSetCursorPosCallback(window, (w, cursorX, cursorY) -> {
            double scale = scale();
            int moveX = (int) Math.round((cursorX - lastCursorX) * scale);
            int moveY = (int) -Math.round((cursorY - lastCursorY) * scale);
            lastCursorX = cursorX;
            lastCursorY = cursorY;
            if (moveX == 0 && moveY == 0) {
                return;
            }
            dx += moveX;
            dy += moveY;
            setPosition(cursorX, cursorY);
            offer(new Event(-1, false, x, y, moveX, moveY, 0, System.nanoTime()));
        });
        GLFW.glfwSetMouseButtonCallback(window, (w, button, action, mods) -> {
            if (button < 0 || button >= BUTTON_COUNT) {
                return;
            }
            // GLFW passes over a motion onto the pixel it last warped the cursor to (where an ungrab
            // puts it back), so a press there would keep the position from before: it reads the cursor.
            if (!grabbed) {
                readCursor(w);
            }
            boolean pressed = action == GLFW.GLFW_PRESS;
            buttons[button] = pressed;
            offer(new Event(button, pressed, x, y, 0, 0, 0, System.nanoTime()));
        });
        GLFW.glfwSetScrollCallback(window, (w, offsetX, offsetY) -> {
            int wheel = (int) Math.round(offsetY * WHEEL_SCALE);
            if (wheel == 0) {
                return;
            }
            dwheel += wheel;
            offer(new Event(-1, false, x, y, 0, 0, wheel, System.nanoTime()));
        });
        created = true;
    }

    /** Takes the position from the window's cursor. */
    private static void readCursor(long window) {
        double[] cursorX = new double[1];
        double[] cursorY = new double[1];
        GLFW.glfwGetCursorPos(window, cursorX, cursorY);
        lastCursorX = cursorX[0];
        lastCursorY = cursorY[0];
        setPosition(lastCursorX, lastCursorY);
    }

    /** Framebuffer pixels per window unit (1 unless the platform scales the window). */
    private static double scale() {
        long window = Display.getWindow();
        try (MemoryStack stack = MemoryStack.stackPush()) {
            IntBuffer w = stack.mallocInt(1);
            IntBuffer h = stack.mallocInt(1);
            GLFW.glfwGetWindowSize(window, w, h);
            return w.get(0) > 0 ? (double) Display.getWidth() / w.get(0) : 1.0;
        }
    }

    private static void setPosition(double cursorX, double cursorY) {
        double scale = scale();
        x = (int) Math.floor(cursorX * scale);
        y = Display.getHeight() - 1 - (int) Math.floor(cursorY * scale);
        if (grabbed) {
            x = Math.max(0, Math.min(Display.getWidth() - 1, x));
            y = Math.max(0, Math.min(Display.getHeight() - 1, y));
        }
    }

    private static void offer(Event event) {
        if (queue.size() < QUEUE_SIZE) {
            queue.addLast(event);
        }
    }

    public static boolean isCreated() {
        return created;
    }

    public static void destroy() {
        created = false;
        grabbed = false;
        queue.clear();
        java.util.Arrays.fill(buttons, false);
    }

    /** Moves to the next queued event; false when none is left. */
    public static boolean next() {
        Event event = queue.pollFirst();
        if (event == null) {
            return false;
        }
        current = event;
        return true;
    }

    public static int getEventButton() {
        return current.button;
    }

    public static boolean getEventButtonState() {
        return current.state;
    }

    public static int getEventX() {
        return current.x;
    }

    public static int getEventY() {
        return current.y;
    }

    public static int getEventDX() {
        return current.dx;
    }

    public static int getEventDY() {
        return current.dy;
    }

    public static int getEventDWheel() {
        return current.dwheel;
    }

    public static long getEventNanoseconds() {
        return current.nanos;
    }

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    /** Motion since the last call. */
    public static int getDX() {
        int value = dx;
        dx = 0;
        return value;
    }

    public static int getDY() {
        int value = dy;
        dy = 0;
        return value;
    }

    /** Wheel turn since the last call, 120 a notch, positive away from the user. */
    public static int getDWheel() {
        int value = dwheel;
        dwheel = 0;
        return value;
    }

    public static boolean isButtonDown(int button) {
        return button >= 0 && button < BUTTON_COUNT && buttons[button];
    }

    /**
     * Always 8 here, while LWJGL 2 reports the number of buttons the mouse device has.
     */
    public static int getButtonCount() {
        return BUTTON_COUNT;
    }

    public static boolean isGrabbed() {
        return grabbed;
    }

    /** Hides the cursor and keeps it in the window (motion still reported), or releases it. */
    public static void setGrabbed(boolean grab) {
        grabbed = grab;
        long window = Display.getWindow();
        if (window != 0) {
            GLFW.glfwSetInputMode(window, GLFW.GLFW_CURSOR, grab ? GLFW.GLFW_CURSOR_DISABLED : GLFW.GLFW_CURSOR_NORMAL);
        }
    }

    private static final class Event {
        final int button;
        final boolean state;
        final int x;
        final int y;
        final int dx;
        final int dy;
        final int dwheel;
        final long nanos;

        Event(int button, boolean state, int x, int y, int dx, int dy, int dwheel, long nanos) {
            this.button = button;
            this.state = state;
            this.x = x;
            this.y = y;
            this.dx = dx;
            this.dy = dy;
            this.dwheel = dwheel;
            this.nanos = nanos;
        }
    }
}
