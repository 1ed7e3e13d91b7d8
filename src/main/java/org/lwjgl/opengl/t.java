/*
 * Five static methods taking long handles or a LongBuffer, with ints and IntBuffers; all throw
 * UnsupportedOperationException, so none returns a boolean or int.
 */
package org.lwjgl.opengl;

import java.nio.IntBuffer;
import java.nio.LongBuffer;

public class t {
	public static boolean a(int status, long object) {
		throw new UnsupportedOperationException();
	}
	
	public static int b(LongBuffer ids) {
		throw new UnsupportedOperationException();
	}
	
	public static boolean h(long event) {
		throw new UnsupportedOperationException();
	}

	public static boolean a(long object, int pname, IntBuffer value) {
		throw new UnsupportedOperationException();
	}
	
	public static boolean i(long event) {
		throw new UnsupportedOperationException();
	}
}
