// Stands in for LWJGL 2's org.lwjgl.opengl.GL45: every call goes to LWJGL 3's GL45.
package org.lwjglx.opengl;

public class GL45 extends org.lwjgl.opengl.GL45 {
    protected GL45() {
    }
}
