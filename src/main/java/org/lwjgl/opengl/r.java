package org.lwjgl.opengl;

public interface r {
	public void a(int source, int type, int id, int severity, String message);
}
