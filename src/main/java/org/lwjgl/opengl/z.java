package org.lwjgl.opengl;

/**
 * Every method throws, so no XRandR$Screen array is ever returned.
 */
public class z {
	
	public static XRandR$Screen[] a() {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Throws for any screenName, including null or empty.
	 */
	public static XRandR$Screen[] a(String screenName) {
		throw new UnsupportedOperationException();
	}
	
	public static String[] Q() {
		throw new UnsupportedOperationException();
	}
	
	public static void xd() {
		throw new UnsupportedOperationException();
	}
	
	public static void xe() {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Throws before reading screenConfig, so a null or empty array makes no difference.
	 */
	public static void a(boolean fullscreen, XRandR$Screen[] screenConfig) {
		throw new UnsupportedOperationException();
	}
	
}
