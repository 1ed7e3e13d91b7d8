/*
 * Two static methods taking three ints and a FloatBuffer; both throw UnsupportedOperationException
 * without reading any argument.
 */
package org.lwjgl.opengl;

import java.nio.FloatBuffer;

public class k {
	public static void a(int first, int second, int third, FloatBuffer buffer) {
		throw new UnsupportedOperationException();
	}

	public static void b(int first, int second, int third, FloatBuffer buffer) {
		throw new UnsupportedOperationException();
	}
}
