package org.lwjgl.opengl;

/**
 * Declares no members; any object whose class implements it can be passed where it is expected.
 */
public interface PixelFormatLWJGL {
}
