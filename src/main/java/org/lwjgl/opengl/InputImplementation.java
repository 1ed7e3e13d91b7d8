/*
 * Contract for a platform input backend: creating and destroying keyboard, mouse and cursors,
 * reporting sizes and capabilities, and filling caller-supplied NIO buffers with polled or read
 * input.
 */
package org.lwjgl.opengl;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public interface InputImplementation {

	/**
	 * The returned Object is an opaque cursor handle that callers keep and later pass to
	 * destroyCursor.
	 */
	public Object createCursor(int width, int height, int xHotspot, int yHotspot,
			                   int numImages, IntBuffer images, IntBuffer delays);

	public void createKeyboard();

	public void createMouse();

	public void destroyCursor(Object cursorHandle);

	public void destroyKeyboard();

	public void destroyMouse();

	public int getButtonCount();

	public int getHeight();

	public int getMaxCursorSize();

	public int getMinCursorSize();

	public int getNativeCursorCapabilities();

	public int getWidth();

	public void grabMouse(boolean grab);

	public boolean hasWheel();

	/**
	 * Interface members are implicitly public, so leaving out the modifier here changes nothing.
	 */
	boolean isInsideWindow();

	public void pollKeyboard(ByteBuffer data);

	public void pollMouse(IntBuffer events, ByteBuffer buttons);

	public void readKeyboard(ByteBuffer buffer);

	public void readMouse(ByteBuffer buffer);

	public void setCursorPosition(int x, int y);

	public void setNativeCursor(Object winHandle);
}
