/*
 * DrawableGL subclass whose createSharedContext override throws UnsupportedOperationException
 * instead of returning a ContextGL.
 */
package org.lwjgl.opengl;

import org.lwjglx.opengl.ContextGL;
import org.lwjglx.opengl.DrawableGL;

public class SharedDrawable extends DrawableGL {
	
	@Override
	public ContextGL createSharedContext() {
		throw new UnsupportedOperationException();
	}
	
}
