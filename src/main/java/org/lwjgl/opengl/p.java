package org.lwjgl.opengl;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * Cursor handles and window handles are typed Object, so an implementation must check the runtime
 * type itself.
 */
public interface p {

	/**
	 * numImages is passed separately from the buffers, so it and the buffer lengths can differ
	 * unless the implementation checks them.
	 */
	public Object a(int width, int height, int xHotspot, int yHotspot,
			                   int numImages, IntBuffer images, IntBuffer delays);

	public void wZ();

	public void xa();

	public void x(Object cursorHandle);

	public void xb();

	public void xc();

	public int getButtonCount();

	public int getHeight();

	public int getMaxCursorSize();

	public int getMinCursorSize();

	public int rh();

	public int getWidth();

	/**
	 * Implementations receive the grab flag as given; this interface sets no rule for repeated
	 * calls.
	 */
	public void dF(boolean grab);

	public boolean hasWheel();

	boolean isInsideWindow();

	public void j(ByteBuffer data);

	/**
	 * The events and buttons buffers are filled by the implementation; their layout is not fixed
	 * here.
	 */
	public void b(IntBuffer events, ByteBuffer buttons);

	public void k(ByteBuffer buffer);

	public void l(ByteBuffer buffer);

	public void setCursorPosition(int x, int y);

	public void y(Object winHandle);
}
