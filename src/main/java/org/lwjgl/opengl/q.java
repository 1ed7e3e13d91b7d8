package org.lwjgl.opengl;

/**
 * Carries no members of its own; all behaviour comes from org.lwjgl.LWJGLException.
 */
@SuppressWarnings("serial")
public class q extends org.lwjgl.LWJGLException {
}
