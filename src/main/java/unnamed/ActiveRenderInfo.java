package unnamed;

/**
 * Where the camera is while a frame is drawn.
 */
public final class ActiveRenderInfo {
    /** Where the camera sits relative to the view entity's eyes: 0 in first person, behind it in third. */
    public static float objectX;
    public static float objectY;
    public static float objectZ;

    private ActiveRenderInfo() {
    }

    public static void setCameraOffset(float x, float y, float z) {
        objectX = x;
        objectY = y;
        objectZ = z;
    }

    /** The block the camera's eye is in: at the view entity's eye height, between its last and current position. */
    public static Block2 getBlockAtCamera(World world, EntityLiving viewEntity, float partialTicks) {
        // Interpolated between ticks: prevPosX 10, posX 11 and partialTicks 0.25 give 10.25.
        double x = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * partialTicks;
        double y = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * partialTicks + viewEntity.getEyeHeight();
        double z = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * partialTicks;
        // floor keeps negative coordinates right: -0.5 lies in block -1, not 0.
        return world.getBlock(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }
}
