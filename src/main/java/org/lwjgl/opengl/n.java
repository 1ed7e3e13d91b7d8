package org.lwjgl.opengl;

/**
 * Carries no members of its own; all behaviour comes from org.lwjgl.LWJGLException.
 */
@SuppressWarnings("serial")
public class n extends org.lwjgl.LWJGLException {
}
