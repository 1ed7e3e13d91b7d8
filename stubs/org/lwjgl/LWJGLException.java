// Stands in for LWJGL 2's org.lwjgl.LWJGLException, the checked exception of the library, which
// classes n and q of org.lwjgl.opengl extend. LWJGL 2's jar is not on the class path: its org.lwjgl
// classes would clash with LWJGL 3's.
package org.lwjgl;

public class LWJGLException extends Exception {
    private static final long serialVersionUID = 1L;

    public LWJGLException() {
        super();
    }

    public LWJGLException(String msg) {
        super(msg);
    }

    public LWJGLException(String message, Throwable cause) {
        super(message, cause);
    }

    public LWJGLException(Throwable cause) {
        super(cause);
    }
}
