// Stands in for LWJGL 2's org.lwjgl.opengl.XRandR.Screen, under the binary name that class z
// writes.
package org.lwjgl.opengl;

public class XRandR$Screen {
}
