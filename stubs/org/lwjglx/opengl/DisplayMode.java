// Stands in for LWJGL 2's org.lwjgl.opengl.DisplayMode (window size for Display on LWJGL 3).
package org.lwjglx.opengl;

/**
 * Size only: LWJGL 2's DisplayMode also holds bpp and frequency.
 */
public final class DisplayMode {
    private final int width;
    private final int height;

    public DisplayMode(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + " x " + height;
    }
}
