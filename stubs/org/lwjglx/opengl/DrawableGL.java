// Stands in for LWJGL 2's org.lwjgl.opengl.DrawableGL: the drawable of Display's window, whose
// context further contexts can share (LWJGL 3, GLFW).
package org.lwjglx.opengl;

import org.lwjgl.glfw.GLFW;

public class DrawableGL {
    /** A new context sharing objects with Display's, on a hidden window of its own. */
    public ContextGL createSharedContext() {
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        long shared = GLFW.glfwCreateWindow(1, 1, "", 0L, Display.getWindow());
        GLFW.glfwDefaultWindowHints();
        if (shared == 0) {
            // IllegalStateException here, where LWJGL 2 throws LWJGLException.
            throw new IllegalStateException("Unable to create a shared context");
        }
        return new ContextGL(shared);
    }
}
