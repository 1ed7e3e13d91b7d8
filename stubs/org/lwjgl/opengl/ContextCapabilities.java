// Stands in for LWJGL 2's org.lwjgl.opengl.ContextCapabilities, the type that class m returns.
package org.lwjgl.opengl;

public class ContextCapabilities {
}
