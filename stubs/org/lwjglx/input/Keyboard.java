// Stands in for LWJGL 2's org.lwjgl.input.Keyboard: LWJGL 2 key codes and an event queue fed by
// the GLFW key and character callbacks of Display's window (LWJGL 3).
package org.lwjglx.input;

import org.lwjgl.glfw.GLFW;
import org.lwjglx.opengl.Display;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;

public final class Keyboard {
    public static final int CHAR_NONE = '\0';
    public static final int KEY_NONE = 0x00;
    public static final int KEY_ESCAPE = 0x01;
    public static final int KEY_1 = 0x02;
    public static final int KEY_2 = 0x03;
    public static final int KEY_3 = 0x04;
    public static final int KEY_4 = 0x05;
    public static final int KEY_5 = 0x06;
    public static final int KEY_6 = 0x07;
    public static final int KEY_7 = 0x08;
    public static final int KEY_8 = 0x09;
    public static final int KEY_9 = 0x0A;
    public static final int KEY_0 = 0x0B;
    public static final int KEY_MINUS = 0x0C;
    public static final int KEY_EQUALS = 0x0D;
    public static final int KEY_BACK = 0x0E;
    public static final int KEY_TAB = 0x0F;
    public static final int KEY_Q = 0x10;
    public static final int KEY_W = 0x11;
    public static final int KEY_E = 0x12;
    public static final int KEY_R = 0x13;
    public static final int KEY_T = 0x14;
    public static final int KEY_Y = 0x15;
    public static final int KEY_U = 0x16;
    public static final int KEY_I = 0x17;
    public static final int KEY_O = 0x18;
    public static final int KEY_P = 0x19;
    public static final int KEY_LBRACKET = 0x1A;
    public static final int KEY_RBRACKET = 0x1B;
    public static final int KEY_RETURN = 0x1C;
    public static final int KEY_LCONTROL = 0x1D;
    public static final int KEY_A = 0x1E;
    public static final int KEY_S = 0x1F;
    public static final int KEY_D = 0x20;
    public static final int KEY_F = 0x21;
    public static final int KEY_G = 0x22;
    public static final int KEY_H = 0x23;
    public static final int KEY_J = 0x24;
    public static final int KEY_K = 0x25;
    public static final int KEY_L = 0x26;
    public static final int KEY_SEMICOLON = 0x27;
    public static final int KEY_APOSTROPHE = 0x28;
    public static final int KEY_GRAVE = 0x29;
    public static final int KEY_LSHIFT = 0x2A;
    public static final int KEY_BACKSLASH = 0x2B;
    public static final int KEY_Z = 0x2C;
    public static final int KEY_X = 0x2D;
    public static final int KEY_C = 0x2E;
    public static final int KEY_V = 0x2F;
    public static final int KEY_B = 0x30;
    public static final int KEY_N = 0x31;
    public static final int KEY_M = 0x32;
    public static final int KEY_COMMA = 0x33;
    public static final int KEY_PERIOD = 0x34;
    public static final int KEY_SLASH = 0x35;
    public static final int KEY_RSHIFT = 0x36;
    public static final int KEY_MULTIPLY = 0x37;
    public static final int KEY_LMENU = 0x38;
    public static final int KEY_SPACE = 0x39;
    public static final int KEY_CAPITAL = 0x3A;
    public static final int KEY_F1 = 0x3B;
    public static final int KEY_F2 = 0x3C;
    public static final int KEY_F3 = 0x3D;
    public static final int KEY_F4 = 0x3E;
    public static final int KEY_F5 = 0x3F;
    public static final int KEY_F6 = 0x40;
    public static final int KEY_F7 = 0x41;
    public static final int KEY_F8 = 0x42;
    public static final int KEY_F9 = 0x43;
    public static final int KEY_F10 = 0x44;
    public static final int KEY_NUMLOCK = 0x45;
    public static final int KEY_SCROLL = 0x46;
    public static final int KEY_NUMPAD7 = 0x47;
    public static final int KEY_NUMPAD8 = 0x48;
    public static final int KEY_NUMPAD9 = 0x49;
    public static final int KEY_SUBTRACT = 0x4A;
    public static final int KEY_NUMPAD4 = 0x4B;
    public static final int KEY_NUMPAD5 = 0x4C;
    public static final int KEY_NUMPAD6 = 0x4D;
    public static final int KEY_ADD = 0x4E;
    public static final int KEY_NUMPAD1 = 0x4F;
    public static final int KEY_NUMPAD2 = 0x50;
    public static final int KEY_NUMPAD3 = 0x51;
    public static final int KEY_NUMPAD0 = 0x52;
    public static final int KEY_DECIMAL = 0x53;
    public static final int KEY_F11 = 0x57;
    public static final int KEY_F12 = 0x58;
    public static final int KEY_F13 = 0x64;
    public static final int KEY_F14 = 0x65;
    public static final int KEY_F15 = 0x66;
    public static final int KEY_F16 = 0x67;
    public static final int KEY_F17 = 0x68;
    public static final int KEY_F18 = 0x69;
    public static final int KEY_F19 = 0x71;
    public static final int KEY_NUMPADEQUALS = 0x8D;
    public static final int KEY_NUMPADENTER = 0x9C;
    public static final int KEY_RCONTROL = 0x9D;
    public static final int KEY_DIVIDE = 0xB5;
    public static final int KEY_SYSRQ = 0xB7;
    public static final int KEY_RMENU = 0xB8;
    public static final int KEY_PAUSE = 0xC5;
    public static final int KEY_HOME = 0xC7;
    public static final int KEY_UP = 0xC8;
    public static final int KEY_PRIOR = 0xC9;
    public static final int KEY_LEFT = 0xCB;
    public static final int KEY_RIGHT = 0xCD;
    public static final int KEY_END = 0xCF;
    public static final int KEY_DOWN = 0xD0;
    public static final int KEY_NEXT = 0xD1;
    public static final int KEY_INSERT = 0xD2;
    public static final int KEY_DELETE = 0xD3;
    public static final int KEY_LMETA = 0xDB;
    public static final int KEY_RMETA = 0xDC;
    public static final int KEY_APPS = 0xDD;

    public static final int KEYBOARD_SIZE = 256;

    /** Events kept unread at most, as LWJGL 2's buffer; later ones are dropped. */
    private static final int QUEUE_SIZE = 256;

    private static final String[] keyNames = new String[KEYBOARD_SIZE];
    private static final int[] fromGlfw = new int[GLFW.GLFW_KEY_LAST + 1];
    private static final boolean[] down = new boolean[KEYBOARD_SIZE];
    private static final ArrayDeque<Event> queue = new ArrayDeque<>();

    private static boolean repeatEvents;
    private static boolean skipChar;
    private static Event current = new Event(KEY_NONE, CHAR_NONE, false, 0L);

    static {
        for (Field field : Keyboard.class.getFields()) {
            int m = field.getModifiers();
            if (Modifier.isStatic(m) && field.getType() == int.class && field.getName().startsWith("KEY_")) {
                try {
                    int code = field.getInt(null);
                    if (code >= 0 && code < KEYBOARD_SIZE) {
                        keyNames[code] = field.getName().substring(4);
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        map(GLFW.GLFW_KEY_ESCAPE, KEY_ESCAPE);
        for (int i = 1; i <= 9; i++) {
            map(GLFW.GLFW_KEY_1 + i - 1, KEY_1 + i - 1);
        }
        map(GLFW.GLFW_KEY_0, KEY_0);
        map(GLFW.GLFW_KEY_MINUS, KEY_MINUS);
        map(GLFW.GLFW_KEY_EQUAL, KEY_EQUALS);
        map(GLFW.GLFW_KEY_BACKSPACE, KEY_BACK);
        map(GLFW.GLFW_KEY_TAB, KEY_TAB);
        map(GLFW.GLFW_KEY_Q, KEY_Q);
        map(GLFW.GLFW_KEY_W, KEY_W);
        map(GLFW.GLFW_KEY_E, KEY_E);
        map(GLFW.GLFW_KEY_R, KEY_R);
        map(GLFW.GLFW_KEY_T, KEY_T);
        map(GLFW.GLFW_KEY_Y, KEY_Y);
        map(GLFW.GLFW_KEY_U, KEY_U);
        map(GLFW.GLFW_KEY_I, KEY_I);
        map(GLFW.GLFW_KEY_O, KEY_O);
        map(GLFW.GLFW_KEY_P, KEY_P);
        map(GLFW.GLFW_KEY_LEFT_BRACKET, KEY_LBRACKET);
        map(GLFW.GLFW_KEY_RIGHT_BRACKET, KEY_RBRACKET);
        map(GLFW.GLFW_KEY_ENTER, KEY_RETURN);
        map(GLFW.GLFW_KEY_LEFT_CONTROL, KEY_LCONTROL);
        map(GLFW.GLFW_KEY_A, KEY_A);
        map(GLFW.GLFW_KEY_S, KEY_S);
        map(GLFW.GLFW_KEY_D, KEY_D);
        map(GLFW.GLFW_KEY_F, KEY_F);
        map(GLFW.GLFW_KEY_G, KEY_G);
        map(GLFW.GLFW_KEY_H, KEY_H);
        map(GLFW.GLFW_KEY_J, KEY_J);
        map(GLFW.GLFW_KEY_K, KEY_K);
        map(GLFW.GLFW_KEY_L, KEY_L);
        map(GLFW.GLFW_KEY_SEMICOLON, KEY_SEMICOLON);
        map(GLFW.GLFW_KEY_APOSTROPHE, KEY_APOSTROPHE);
        map(GLFW.GLFW_KEY_GRAVE_ACCENT, KEY_GRAVE);
        map(GLFW.GLFW_KEY_LEFT_SHIFT, KEY_LSHIFT);
        map(GLFW.GLFW_KEY_BACKSLASH, KEY_BACKSLASH);
        map(GLFW.GLFW_KEY_Z, KEY_Z);
        map(GLFW.GLFW_KEY_X, KEY_X);
        map(GLFW.GLFW_KEY_C, KEY_C);
        map(GLFW.GLFW_KEY_V, KEY_V);
        map(GLFW.GLFW_KEY_B, KEY_B);
        map(GLFW.GLFW_KEY_N, KEY_N);
        map(GLFW.GLFW_KEY_M, KEY_M);
        map(GLFW.GLFW_KEY_COMMA, KEY_COMMA);
        map(GLFW.GLFW_KEY_PERIOD, KEY_PERIOD);
        map(GLFW.GLFW_KEY_SLASH, KEY_SLASH);
        map(GLFW.GLFW_KEY_RIGHT_SHIFT, KEY_RSHIFT);
        map(GLFW.GLFW_KEY_KP_MULTIPLY, KEY_MULTIPLY);
        map(GLFW.GLFW_KEY_LEFT_ALT, KEY_LMENU);
        map(GLFW.GLFW_KEY_SPACE, KEY_SPACE);
        map(GLFW.GLFW_KEY_CAPS_LOCK, KEY_CAPITAL);
        for (int i = 0; i < 10; i++) {
            map(GLFW.GLFW_KEY_F1 + i, KEY_F1 + i);
        }
        map(GLFW.GLFW_KEY_NUM_LOCK, KEY_NUMLOCK);
        map(GLFW.GLFW_KEY_SCROLL_LOCK, KEY_SCROLL);
        map(GLFW.GLFW_KEY_KP_7, KEY_NUMPAD7);
        map(GLFW.GLFW_KEY_KP_8, KEY_NUMPAD8);
        map(GLFW.GLFW_KEY_KP_9, KEY_NUMPAD9);
        map(GLFW.GLFW_KEY_KP_SUBTRACT, KEY_SUBTRACT);
        map(GLFW.GLFW_KEY_KP_4, KEY_NUMPAD4);
        map(GLFW.GLFW_KEY_KP_5, KEY_NUMPAD5);
        map(GLFW.GLFW_KEY_KP_6, KEY_NUMPAD6);
        map(GLFW.GLFW_KEY_KP_ADD, KEY_ADD);
        map(GLFW.GLFW_KEY_KP_1, KEY_NUMPAD1);
        map(GLFW.GLFW_KEY_KP_2, KEY_NUMPAD2);
        map(GLFW.GLFW_KEY_KP_3, KEY_NUMPAD3);
        map(GLFW.GLFW_KEY_KP_0, KEY_NUMPAD0);
        map(GLFW.GLFW_KEY_KP_DECIMAL, KEY_DECIMAL);
        map(GLFW.GLFW_KEY_F11, KEY_F11);
        map(GLFW.GLFW_KEY_F12, KEY_F12);
        for (int i = 0; i < 6; i++) {
            map(GLFW.GLFW_KEY_F13 + i, KEY_F13 + i);
        }
        map(GLFW.GLFW_KEY_F19, KEY_F19);
        map(GLFW.GLFW_KEY_KP_EQUAL, KEY_NUMPADEQUALS);
        map(GLFW.GLFW_KEY_KP_ENTER, KEY_NUMPADENTER);
        map(GLFW.GLFW_KEY_RIGHT_CONTROL, KEY_RCONTROL);
        map(GLFW.GLFW_KEY_KP_DIVIDE, KEY_DIVIDE);
        map(GLFW.GLFW_KEY_PRINT_SCREEN, KEY_SYSRQ);
        map(GLFW.GLFW_KEY_RIGHT_ALT, KEY_RMENU);
        map(GLFW.GLFW_KEY_PAUSE, KEY_PAUSE);
        map(GLFW.GLFW_KEY_HOME, KEY_HOME);
        map(GLFW.GLFW_KEY_UP, KEY_UP);
        map(GLFW.GLFW_KEY_PAGE_UP, KEY_PRIOR);
        map(GLFW.GLFW_KEY_LEFT, KEY_LEFT);
        map(GLFW.GLFW_KEY_RIGHT, KEY_RIGHT);
        map(GLFW.GLFW_KEY_END, KEY_END);
        map(GLFW.GLFW_KEY_DOWN, KEY_DOWN);
        map(GLFW.GLFW_KEY_PAGE_DOWN, KEY_NEXT);
        map(GLFW.GLFW_KEY_INSERT, KEY_INSERT);
        map(GLFW.GLFW_KEY_DELETE, KEY_DELETE);
        map(GLFW.GLFW_KEY_LEFT_SUPER, KEY_LMETA);
        map(GLFW.GLFW_KEY_RIGHT_SUPER, KEY_RMETA);
        map(GLFW.GLFW_KEY_MENU, KEY_APPS);
    }

    private Keyboard() {
    }

    private static void map(int glfwKey, int key) {
        fromGlfw[glfwKey] = key;
    }

    /** Installs the key and character callbacks on Display's window; Display.create() calls it. */
    public static void create() {
        long window = Display.getWindow();
        if (window == 0) {
            throw new IllegalStateException("Display must be created before the keyboard");
        }
        GLFW.glfwSetKeyCallback(window, (w, glfwKey, scancode, action, mods) -> {
            int key = glfwKey >= 0 && glfwKey < fromGlfw.length ? fromGlfw[glfwKey] : KEY_NONE;
            boolean pressed = action != GLFW.GLFW_RELEASE;
            if (key != KEY_NONE) {
                down[key] = pressed;
            }
            skipChar = action == GLFW.GLFW_REPEAT && !repeatEvents;
            if (skipChar) {
                return;
            }
            // Control and a letter give its control character (Ctrl+A is \u0001), as LWJGL 2 gave it; GLFW sends no character for it.
            boolean control = pressed && (mods & GLFW.GLFW_MOD_CONTROL) != 0 && glfwKey >= GLFW.GLFW_KEY_A && glfwKey <= GLFW.GLFW_KEY_Z;
            offer(new Event(key, control ? glfwKey - GLFW.GLFW_KEY_A + 1 : CHAR_NONE, pressed, System.nanoTime()));
        });
        GLFW.glfwSetCharCallback(window, (w, codepoint) -> {
            if (skipChar) {
                return;
            }
            char[] chars = Character.toChars(codepoint);
            Event last = queue.peekLast();
            int from = 0;
            if (last != null && last.state && last.character == CHAR_NONE) {
                last.character = chars[0];
                from = 1;
            }
            for (int i = from; i < chars.length; i++) {
                offer(new Event(KEY_NONE, chars[i], true, System.nanoTime()));
            }
        });
    }

    private static void offer(Event event) {
        if (queue.size() < QUEUE_SIZE) {
            queue.addLast(event);
        }
    }

    public static void destroy() {
        queue.clear();
        java.util.Arrays.fill(down, false);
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

    public static int getEventKey() {
        return current.key;
    }

    public static char getEventCharacter() {
        return current.character;
    }

    public static boolean getEventKeyState() {
        return current.state;
    }

    public static long getEventNanoseconds() {
        return current.nanos;
    }

    public static boolean isKeyDown(int key) {
        return key > 0 && key < KEYBOARD_SIZE && down[key];
    }

    public static void enableRepeatEvents(boolean enable) {
        repeatEvents = enable;
    }

    /** The LWJGL 2 name of a key code ("A", "LSHIFT", "F1"), or null for an unknown code. */
    public static String getKeyName(int key) {
        return key >= 0 && key < KEYBOARD_SIZE ? keyNames[key] : null;
    }

    private static final class Event {
        final int key;
        char character;
        final boolean state;
        final long nanos;

        Event(int key, int character, boolean state, long nanos) {
            this.key = key;
            this.character = (char) character;
            this.state = state;
            this.nanos = nanos;
        }
    }
}
