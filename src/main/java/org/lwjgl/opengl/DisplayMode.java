/*
 * Declares accessors for width, height, bits per pixel, frequency and fullscreen capability, each
 * throwing UnsupportedOperationException; it has no fields.
 */
package org.lwjgl.opengl;

public class DisplayMode {

	/**
	 * Because equals and hashCode throw, comparing two modes or putting one in a HashSet or
	 * HashMap throws too.
	 */
	@Override
	public boolean equals(Object other) {
		throw new UnsupportedOperationException();
	}

	public int getBitsPerPixel() {
		throw new UnsupportedOperationException();
	}

	public int getFrequency() {
		throw new UnsupportedOperationException();
	}

	public int getHeight() {
		throw new UnsupportedOperationException();
	}

	public int getWidth() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int hashCode() {
		throw new UnsupportedOperationException();
	}

	public boolean isFullscreenCapable() {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		throw new UnsupportedOperationException();
	}
}
