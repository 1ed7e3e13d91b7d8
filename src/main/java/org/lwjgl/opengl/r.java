package org.lwjgl.opengl;

public interface r {
	public void handleMessage(int source, int type, int id, int severity, String message);
}
