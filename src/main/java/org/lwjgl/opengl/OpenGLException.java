/*
 * Unchecked exception with no members of its own; callers need not declare it.
 */
package org.lwjgl.opengl;

public class OpenGLException extends RuntimeException {
}
