package org.lwjgl.opengl;

/**
 * Declares no members; any object whose class implements it can be passed where w is expected.
 */
public interface w {
}
