/*
 * Static GL error helpers; both checkGLError and translateGLErrorString throw
 * UnsupportedOperationException for any input.
 */
package org.lwjgl.opengl;

public class Util {
	public static void checkGLError() {
		throw new UnsupportedOperationException();
	}

	public static String translateGLErrorString(int error_code) {
		throw new UnsupportedOperationException();
	}
}
