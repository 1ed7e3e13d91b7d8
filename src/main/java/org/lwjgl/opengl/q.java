package org.lwjgl.opengl;

/**
 * Carries no members of its own; all behaviour comes from org.lwjgl.f.
 */
@SuppressWarnings("serial")
public class q extends org.lwjgl.f {
}
