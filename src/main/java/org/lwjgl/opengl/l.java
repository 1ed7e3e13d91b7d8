/*
 * Its only method takes an int and two IntBuffers and throws UnsupportedOperationException.
 */
package org.lwjgl.opengl;

import java.nio.IntBuffer;

public class l {
	public static void a(int value, IntBuffer buffer, IntBuffer otherBuffer) {
		throw new UnsupportedOperationException();
	}
}
