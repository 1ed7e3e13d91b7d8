// Stands in for LWJGL 2's org.lwjgl.opengl.GL12: every call goes to LWJGL 3's GL12.
package org.lwjglx.opengl;

public class GL12 extends org.lwjgl.opengl.GL12 {
    protected GL12() {
    }
}
