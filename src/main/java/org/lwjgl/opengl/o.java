package org.lwjgl.opengl;

/**
 * Constant values are fixed here; code that compares against them relies on them staying
 * unchanged.
 */
public interface o {
	public static final int GLU_EXTENSIONS = 100801;
	public static final int GLU_FALSE = 0;
	public static final int GLU_INCOMPATIBLE_GL_VERSION = 100903;
	public static final int GLU_INVALID_ENUM = 100900;
	public static final int GLU_INVALID_VALUE = 100901;
	public static final int GLU_OUT_OF_MEMORY = 100902;
	/**
	 * GLU_FALSE and GLU_TRUE are 0 and 1, apart from the others, which lie between 100800 and 100903.
	 */
	public static final int GLU_TRUE = 1;
	public static final int GLU_VERSION = 100800;
}
