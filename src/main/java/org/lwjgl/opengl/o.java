package org.lwjgl.opengl;

/**
 * Constant values are fixed here; code that compares against them relies on them staying
 * unchanged.
 */
public interface o {
	public static final int WZ = 100801;
	public static final int Xa = 0;
	public static final int Xb = 100903;
	public static final int Xc = 100900;
	public static final int Xd = 100901;
	public static final int Xe = 100902;
	/**
	 * Xa and Xf are 0 and 1, apart from the other values, which lie between 100800 and 100903.
	 */
	public static final int Xf = 1;
	public static final int Xg = 100800;
}
