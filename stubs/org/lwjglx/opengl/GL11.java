// Stands in for LWJGL 2's org.lwjgl.opengl.GL11: every call goes to LWJGL 3's GL11; the
// LWJGL 2 names that LWJGL 3 spells otherwise are handed on here.
package org.lwjglx.opengl;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class GL11 extends org.lwjgl.opengl.GL11 {
    protected GL11() {
    }

    public static void glLight(int light, int pname, FloatBuffer params) {
        glLightfv(light, pname, params);
    }

    public static void glLight(int light, int pname, IntBuffer params) {
        glLightiv(light, pname, params);
    }

    public static void glLightModel(int pname, FloatBuffer params) {
        glLightModelfv(pname, params);
    }

    public static void glLightModel(int pname, IntBuffer params) {
        glLightModeliv(pname, params);
    }

    public static void glMaterial(int face, int pname, FloatBuffer params) {
        glMaterialfv(face, pname, params);
    }

    public static void glMaterial(int face, int pname, IntBuffer params) {
        glMaterialiv(face, pname, params);
    }

    public static void glTexGen(int coord, int pname, FloatBuffer params) {
        glTexGenfv(coord, pname, params);
    }
}
