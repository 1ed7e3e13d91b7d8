package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The pass in which the first-person hand and its item are drawn: the depth range is pressed to
 * the front, so the hand never sinks into the blocks right before the camera.
 */
public final class HandRenderPass {
    private static boolean active;

    private HandRenderPass() {
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * Must be paired with endHandPass. Depths from 0 to 0.3 stay nearer than the world's 0 to 1.
     */
    public static void beginHandPass() {
        active = true;
        GL11.glDepthRange(0.0D, 0.3D);
    }

    public static void endHandPass() {
        // The full range is restored before the flag drops.
        GL11.glDepthRange(0.0D, 1.0D);
        active = false;
    }
}
