package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Display lists of compiled model geometry.
 */
public final class DisplayLists {

    private DisplayLists() {
    }

    public static int genLists(int range) {
        // Returns the first of range consecutive list ids; 0 means none were made.
        return GL11.glGenLists(range);
    }

    /** Records the given draws into the list. */
    public static void newList(int list, Runnable draws) {
        GL.glNewList(list, GL11.GL_COMPILE);
        draws.run();
        GL.glEndList();
    }
}
