// Stands in for LWJGL 2's org.lwjgl.opengl.Display: one GLFW window of LWJGL 3 with its GL
// context current on the calling thread; Keyboard and Mouse take their events from it.
package org.lwjglx.opengl;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.system.MemoryStack;
import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

import java.nio.IntBuffer;

public final class Display {
    private static long window;
    private static String title = "";
    private static DisplayMode mode = new DisplayMode(854, 480);
    private static boolean resizable;
    private static boolean vsync;
    private static boolean rawMouse;
    private static int width;
    private static int height;
    private static boolean resized;
    private static boolean active = true;
    private static long nextFrame;

    private Display() {
    }

    public static void setTitle(String newTitle) {
        title = newTitle == null ? "" : newTitle;
        if (window != 0) {
            GLFW.glfwSetWindowTitle(window, title);
        }
    }

    public static void setDisplayMode(DisplayMode newMode) {
        mode = newMode;
        if (window != 0) {
            GLFW.glfwSetWindowSize(window, newMode.getWidth(), newMode.getHeight());
        }
    }

    public static void setResizable(boolean value) {
        resizable = value;
        if (window != 0) {
            GLFW.glfwSetWindowAttrib(window, GLFW.GLFW_RESIZABLE, value ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
        }
    }

    public static void create() {
        if (window != 0) {
            throw new IllegalStateException("Display already created");
        }
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("Unable to initialize GLFW");
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_TRUE);
        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, resizable ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
        window = GLFW.glfwCreateWindow(mode.getWidth(), mode.getHeight(), title, 0L, 0L);
        if (window == 0) {
            GLFW.glfwTerminate();
            throw new IllegalStateException("Unable to create the GLFW window");
        }
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        GLFW.glfwSwapInterval(vsync ? 1 : 0);
        GLFW.glfwSetWindowFocusCallback(window, (w, focused) -> active = focused);
        GLFW.glfwSetFramebufferSizeCallback(window, (w, fbWidth, fbHeight) -> {
            if (fbWidth != width || fbHeight != height) {
                width = fbWidth;
                height = fbHeight;
                resized = true;
            }
        });
        try (MemoryStack stack = MemoryStack.stackPush()) {
            IntBuffer w = stack.mallocInt(1);
            IntBuffer h = stack.mallocInt(1);
            GLFW.glfwGetFramebufferSize(window, w, h);
            width = w.get(0);
            height = h.get(0);
        }
        active = GLFW.glfwGetWindowAttrib(window, GLFW.GLFW_FOCUSED) == GLFW.GLFW_TRUE;
        GLFW.glfwShowWindow(window);
        Keyboard.create();
        Mouse.create();
        updateRawMouseMode(rawMouse);
    }

    public static boolean isCreated() {
        return window != 0;
    }

    /** The GLFW handle of the window, 0 before create(). */
    public static long getWindow() {
        return window;
    }

    /** Shows the frame drawn and takes in the window's pending events. */
    public static void update() {
        // Unlike LWJGL 2, which throws IllegalStateException when the display has not been
        // created, this stub checks nothing and hands the zero handle straight to GLFW.
        resized = false;
        GLFW.glfwSwapBuffers(window);
        GLFW.glfwPollEvents();
    }

    /** Sleeps so that the caller's loop runs at no more than fps frames a second. */
    public static void sync(int fps) {
        if (fps <= 0) {
            return;
        }
        long frame = 1_000_000_000L / fps;
        long now = System.nanoTime();
        // This stub sleeps once per frame, unlike LWJGL 2's sync, which adjusts its sleeps and
        // yields to timings it measures; a late frame just restarts the schedule from now.
        if (nextFrame - now > 0) {
            try {
                Thread.sleep((nextFrame - now) / 1_000_000L, (int) ((nextFrame - now) % 1_000_000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            nextFrame += frame;
        } else {
            nextFrame = now + frame;
        }
    }

    public static boolean isCloseRequested() {
        // Before create() this stub returns false, where LWJGL 2 throws IllegalStateException.
        return window != 0 && GLFW.glfwWindowShouldClose(window);
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean wasResized() {
        return resized;
    }

    public static int getWidth() {
        return window != 0 ? width : mode.getWidth();
    }

    public static int getHeight() {
        return window != 0 ? height : mode.getHeight();
    }

    public static void setVSyncEnabled(boolean enabled) {
        vsync = enabled;
        if (window != 0) {
            GLFW.glfwSwapInterval(enabled ? 1 : 0);
        }
    }

    /** Reads unscaled mouse motion while the cursor is captured, where the platform offers it. */
    public static void updateRawMouseMode(boolean raw) {
        rawMouse = raw;
        if (window != 0 && GLFW.glfwRawMouseMotionSupported()) {
            GLFW.glfwSetInputMode(window, GLFW.GLFW_RAW_MOUSE_MOTION, raw ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
        }
    }

    /** The vendor of the graphics adapter as the GL driver names it, or null before create(). */
    public static String getAdapter() {
        return window != 0 ? GL11.glGetString(GL11.GL_VENDOR) : null;
    }

    public static void destroy() {
        if (window == 0) {
            return;
        }
        Mouse.destroy();
        Keyboard.destroy();
        org.lwjgl.glfw.Callbacks.glfwFreeCallbacks(window);
        GLFW.glfwDestroyWindow(window);
        window = 0;
        GLFW.glfwTerminate();
        GLFWErrorCallback callback = GLFW.glfwSetErrorCallback(null);
        if (callback != null) {
            callback.free();
        }
    }
}
