// Stands in for LWJGL 2's org.lwjgl.opengl.XRandR.Screen, under the binary name that XRandR
// writes: a top-level class of that name, as XRandR declares no nested Screen.
package org.lwjgl.opengl;

public class XRandR$Screen {
}
