/*
 * Three static overloads of a, told apart by parameter types; each throws
 * UnsupportedOperationException before reading its arguments.
 */
package org.lwjgl.opengl;

import java.nio.IntBuffer;
import java.nio.LongBuffer;

public class s {
	public static boolean a(int value, long handle, IntBuffer buffer) {
		throw new UnsupportedOperationException();
	}
	
	public static int a(LongBuffer counts) {
		throw new UnsupportedOperationException();
	}
	
	public static boolean a(int type, IntBuffer buffer) {
		throw new UnsupportedOperationException();
	}
}
