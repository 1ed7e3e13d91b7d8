// Stands in for LWJGL 2's org.lwjgl.opengl.ARBDirectStateAccess: every call goes to LWJGL 3's.
package org.lwjglx.opengl;

import java.nio.IntBuffer;

public class ARBDirectStateAccess extends org.lwjgl.opengl.ARBDirectStateAccess {
    protected ARBDirectStateAccess() {
    }

    public static void glTextureParameter(int texture, int pname, IntBuffer params) {
        glTextureParameteriv(texture, pname, params);
    }
}
