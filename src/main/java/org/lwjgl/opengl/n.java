package org.lwjgl.opengl;

/**
 * Carries no members of its own; all behaviour comes from org.lwjgl.f.
 */
@SuppressWarnings("serial")
public class n extends org.lwjgl.f {
}
