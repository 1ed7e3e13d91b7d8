/*
 * Static entry points for capability lookup, loading and unloading the OpenGL library, and
 * choosing a context; each throws UnsupportedOperationException and no state is kept.
 */
package org.lwjgl.opengl;

public class GLContext {
	public static ContextCapabilities getCapabilities() {
		throw new UnsupportedOperationException();
	}

	public static void loadOpenGLLibrary() {
		throw new UnsupportedOperationException();
	}

	public static void unloadOpenGLLibrary() {
		throw new UnsupportedOperationException();
	}
	
	public static void useContext(Object ctx) {
		throw new UnsupportedOperationException();
	}

	public static void useContext(Object ctx, boolean sharable) {
		throw new UnsupportedOperationException();
	}
}
