// Stands in for LWJGL 2's org.lwjgl.opengl.ContextCapabilities, the type that GLContext returns.
package org.lwjgl.opengl;

public class ContextCapabilities {
}
