// Stands in for LWJGL 2's org.lwjgl.opengl.PixelFormat, which Display takes; PixelFormatLWJGL is
// the pixel format interface that it fills.
package org.lwjgl.opengl;

public class PixelFormat implements PixelFormatLWJGL {
}
