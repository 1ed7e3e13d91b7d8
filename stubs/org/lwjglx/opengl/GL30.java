// Stands in for LWJGL 2's org.lwjgl.opengl.GL30: every call goes to LWJGL 3's GL30.
package org.lwjglx.opengl;

public class GL30 extends org.lwjgl.opengl.GL30 {
    protected GL30() {
    }
}
