/*
 * Static screen-configuration API whose six methods, for listing, reading, saving, restoring and
 * setting configurations, each throw UnsupportedOperationException.
 */
package org.lwjgl.opengl;

public class XRandR {
	
	public static XRandR$Screen[] getConfiguration() {
		throw new UnsupportedOperationException();
	}
	
	public static XRandR$Screen[] getResolutions(String screenName) {
		throw new UnsupportedOperationException();
	}
	
	public static String[] getScreenNames() {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Throws whether or not saveConfiguration ran before, so no saved state is ever restored.
	 */
	public static void restoreConfiguration() {
		throw new UnsupportedOperationException();
	}
	
	public static void saveConfiguration() {
		throw new UnsupportedOperationException();
	}
	
	public static void setConfiguration(boolean fullscreen, XRandR$Screen[] screenConfig) {
		throw new UnsupportedOperationException();
	}
	
}
