// Stands in for LWJGL 2's org.lwjgl.opengl.PixelFormat, under the name that class h uses; w is
// the pixel format interface that it fills.
package org.lwjgl.opengl;

public class v implements w {
}
