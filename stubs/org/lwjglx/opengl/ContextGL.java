// Stands in for LWJGL 2's org.lwjgl.opengl.ContextGL: a GL context of LWJGL 3, held by the
// hidden GLFW window that carries it.
package org.lwjglx.opengl;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

public class ContextGL {
    private long window;

    public ContextGL(long window) {
        this.window = window;
    }

    public void makeCurrent() {
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
    }

    public void releaseCurrent() {
        GLFW.glfwMakeContextCurrent(0L);
        GL.setCapabilities(null);
    }

    public void destroy() {
        if (window != 0) {
            GLFW.glfwDestroyWindow(window);
            window = 0;
        }
    }
}
