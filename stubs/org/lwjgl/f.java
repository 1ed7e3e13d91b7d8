// Stands in for LWJGL 2's org.lwjgl.LWJGLException, under the name the classes h … z of
// org.lwjgl.opengl use: the checked exception of the library.
package org.lwjgl;

public class f extends Exception {
    private static final long serialVersionUID = 1L;

    public f() {
        super();
    }

    public f(String msg) {
        super(msg);
    }

    public f(String message, Throwable cause) {
        super(message, cause);
    }

    public f(Throwable cause) {
        super(cause);
    }
}
