// Stands in for LWJGL 2's org.lwjgl.opengl.ContextAttribs, the type that Display takes.
package org.lwjgl.opengl;

public class ContextAttribs {
}
