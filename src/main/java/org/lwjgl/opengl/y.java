package org.lwjgl.opengl;

/**
 * Both methods throw regardless of GL state or error code.
 */
public class y {
	public static void checkGLError() {
		throw new UnsupportedOperationException();
	}

	public static String M(int error_code) {
		throw new UnsupportedOperationException();
	}
}
