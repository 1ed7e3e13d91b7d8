package unnamed;

/**
 * Where the camera stands in the world for the frame being drawn: the view entity's position
 * between its last tick and this one. World-space drawing subtracts it.
 */
public final class Camera {
    public static double posX;
    public static double posY;
    public static double posZ;
    /** Draws tile entities with their registered renderers, at an offset from the camera. */
    public static final TileRendererRegistry tileEntityRenderer = new TileRendererRegistry();

    /**
     * No instances; all camera state is static and shared by every caller.
     */
    private Camera() {
    }

    /** Takes the camera position from the view entity at the frame's partial tick; once per frame. */
    public static void update(Entity view, float partialTicks) {
        // Linear blend between the last tick and this one: posX moving from 10 to 12 at
        // partialTicks 0.25 gives 10.5.
        posX = view.lastTickPosX + (view.posX - view.lastTickPosX) * partialTicks;
        posY = view.lastTickPosY + (view.posY - view.lastTickPosY) * partialTicks;
        posZ = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * partialTicks;
    }
}
