package org.lwjgl.opengl;

/**
 * Unchecked, so methods may throw it without declaring it.
 */
public class u extends RuntimeException {
}
