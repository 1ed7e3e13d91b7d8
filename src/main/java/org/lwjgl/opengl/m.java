package org.lwjgl.opengl;

/**
 * Every method throws, so the ContextCapabilities return is never produced.
 */
public class m {
	public static ContextCapabilities a() {
		throw new UnsupportedOperationException();
	}

	public static void wX() {
		throw new UnsupportedOperationException();
	}

	public static void wY() {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * The ctx parameters are typed Object, so nothing here checks their type.
	 */
	public static void w(Object ctx) {
		throw new UnsupportedOperationException();
	}

	public static void a(Object ctx, boolean sharable) {
		throw new UnsupportedOperationException();
	}
}
