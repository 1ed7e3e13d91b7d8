/*
 * Interface for making a context current, releasing or testing it, destroying it, and setting CL
 * sharing properties.
 */
package org.lwjgl.opengl;

import org.lwjgl.PointerBuffer;

public interface Drawable {

	public void destroy();

	public boolean isCurrent();

	public void makeCurrent();

	public void releaseContext();

	public void setCLSharingProperties(PointerBuffer handle);

}
