// Stands in for LWJGL 2's org.lwjgl.opengl.GLContext: the capabilities of the current context,
// as LWJGL 3 reports them.
package org.lwjglx.opengl;

import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GLCapabilities;

public final class GLContext {
    private GLContext() {
    }

    public static GLCapabilities getCapabilities() {
        // LWJGL 3's GLCapabilities, not LWJGL 2's ContextCapabilities.
        return GL.getCapabilities();
    }
}
