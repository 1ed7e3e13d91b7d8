package unnamed;

/**
 * Draws minecarts: the cart follows the rail under it (placed on the rail and turned and tilted
 * along it), shakes after a hit, carries its display block inside and is drawn as an open box.
 */
public class MinecartRenderer extends EntityRenderer {
    public static final ResourceLocation MINECART_TEXTURE = new ResourceLocation("textures/entity/minecart.png");

    /** Draws the block that a cart carries. */
    protected BlockRenderBounds blockRenderer = new BlockRenderBounds();

    public MinecartRenderer() {
        this.shadowSize = 0.5F;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        // Any entity that is not an AbstractMinecart makes this cast throw ClassCastException.
        AbstractMinecart cart = (AbstractMinecart) entity;
        // Pushed here and popped at the end, so the cart's transforms do not carry over to
        // whatever is drawn next.
        GL.glPushMatrix();
        // The position between the last two ticks.
        double posX = cart.lastTickPosX + (cart.posX - cart.lastTickPosX) * partialTicks;
        double posY = cart.lastTickPosY + (cart.posY - cart.lastTickPosY) * partialTicks;
        double posZ = cart.lastTickPosZ + (cart.posZ - cart.lastTickPosZ) * partialTicks;
        float pitch = cart.prevRotationPitch + (cart.rotationPitch - cart.prevRotationPitch) * partialTicks;
        // Null when the cart is on no rail. Then the given position, the yaw and the interpolated
        // pitch are used unchanged.
        Vec3 onRail = cart.getRailPosition(posX, posY, posZ);
        if (onRail != null) {
            // Two points a little ahead and behind on the rail give the direction and the slope.
            Vec3 ahead = cart.getRailPosAhead(posX, posY, posZ, 0.3D);
            Vec3 behind = cart.getRailPosAhead(posX, posY, posZ, -0.3D);
            // If a point ahead or behind cannot be found, the cart's own rail point stands in, so
            // the other point still gives a direction.
            if (ahead == null) {
                ahead = onRail;
            }
            if (behind == null) {
                behind = onRail;
            }
            // x and z are shifted by how far the rail point lies from the interpolated position.
            x += onRail.xPos - posX;
            // The height is the mean of the two points, so on a slope the cart sits on the rail
            // line. For example, 65.3 ahead and 64.7 behind give 65.0.
            y += (ahead.yPos + behind.yPos) / 2.0D - posY;
            z += onRail.zPos - posZ;
            // Behind minus ahead: the vector points backwards along the rail.
            Vec3 along = behind.add(-ahead.xPos, -ahead.yPos, -ahead.zPos);
            // When both points coincide, for instance when both fell back to onRail, the length is
            // zero. Yaw and pitch then keep their values and normalize is skipped.
            if (along.length() != 0.0D) {
                along = along.normalize();
                // Degrees from -180 to 180: along (1,0,0) gives 0, along (0,0,1) gives 90.
                yaw = (float) (Math.atan2(along.zPos, along.xPos) * 180.0D / Math.PI);
                // Taken from the normalized vector's y: 0.5 gives about 26.6 degrees.
                pitch = (float) (Math.atan(along.yPos) * 180.0D / Math.PI);
            }
        }
        GL.glTranslatef((float) x, (float) y, (float) z);
        // Each later rotation works in the frame left by the earlier ones: first translate, then
        // yaw, then pitch, then the shake.
        GL.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(-pitch, 0.0F, 0.0F, 1.0F);
        // After a hit the cart rocks about its length, less as the damage wears off.
        float rolling = cart.getRollingTicks() - partialTicks;
        float damage = Math.max(0.0F, cart.getDamage() - partialTicks);
        if (rolling > 0.0F) {
            // MathHelper.sin takes radians. With rolling 5, damage 10 and direction 1, this gives
            // sin(5) * 5 * 10 / 10, about -4.8 degrees.
            GL.glRotatef(MathHelper.sin(rolling) * rolling * damage / 10.0F * cart.getRollingDirection(), 1.0F, 0.0F, 0.0F);
        }

        Block2 block = cart.getDisplayTile();
        if (block != null) {
            // Its own push and pop, so the scale and offset apply only to the carried block.
            GL.glPushMatrix();
            this.bindTexture(Textures.blockAtlas);
            // The carried block is drawn at three quarters size, raised by its offset in sixteenths.
            float scale = 0.75F;
            GL.glScalef(scale, scale, scale);
            // An offset of 6 gives 6/16 = 0.375 in the scaled space, which is about 0.28 of a
            // block.
            GL.glTranslatef(0.0F, cart.getDisplayOffset() / 16.0F, 0.0F);
            this.renderSwell(cart, partialTicks, block, cart.getDisplayData());
            GL.glPopMatrix();
            // Reset to opaque white so the body is drawn untinted, whatever colour the block
            // drawing left.
            GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }

        // Rebinds the cart texture, since the block atlas is still bound after the carried block.
        this.bindEntityTexture(cart);
        this.drawBody();
        GL.glPopMatrix();
    }

    /** Draws the carried block around the cart's centre; subclasses add effects such as a lit fuse. */
    public void renderSwell(AbstractMinecart minecart, float partialTicks, Block2 block, int metadata) {
        // The brightness is read at the interpolated time and passed to the block drawing.
        float brightness = minecart.getBrightness(partialTicks);
        GL.glPushMatrix();
        this.blockRenderer.renderBlock(block, metadata, brightness);
        GL.glPopMatrix();
    }

    /**
     * The body: an open box 20 by 16 model pixels and 8 high above a floor 2 pixels up, each face
     * drawn from both sides with the whole texture.
     */
    private void drawBody() {
        // Half-sizes in blocks: 10/16 either side gives 1.25 blocks along x, and 8/16 gives 1
        // block along z.
        double minX = -10.0D / 16.0D;
        double maxX = 10.0D / 16.0D;
        double minZ = -8.0D / 16.0D;
        double maxZ = 8.0D / 16.0D;
        double floor = 2.0D / 16.0D;
        double top = 10.0D / 16.0D;
        BufferBuilder buffer = Tessellators.getBuffer();
        // In quad mode every four vertices form one face, so quad adds its vertices in groups of
        // four.
        buffer.startDrawingQuads();
        // floor
        quad(buffer, minX, floor, minZ, maxX, floor, minZ, maxX, floor, maxZ, minX, floor, maxZ);
        // the four walls
        quad(buffer, minX, floor, minZ, minX, top, minZ, maxX, top, minZ, maxX, floor, minZ);
        quad(buffer, maxX, floor, maxZ, maxX, top, maxZ, minX, top, maxZ, minX, floor, maxZ);
        quad(buffer, minX, floor, maxZ, minX, top, maxZ, minX, top, minZ, minX, floor, minZ);
        quad(buffer, maxX, floor, minZ, maxX, top, minZ, maxX, top, maxZ, maxX, floor, maxZ);
        // One batch holds all five faces, each with its back side.
        buffer.draw();
    }

    /** One face given by its four corners in order, drawn front and back. */
    private static void quad(BufferBuilder buffer, double x0, double y0, double z0, double x1, double y1, double z1,
                             double x2, double y2, double z2, double x3, double y3, double z3) {
        // The corners take UVs (0,1), (0,0), (1,0) and (1,1), which spread the whole texture over
        // the face.
        buffer.addVertexWithUV(x0, y0, z0, 0.0D, 1.0D);
        buffer.addVertexWithUV(x1, y1, z1, 0.0D, 0.0D);
        buffer.addVertexWithUV(x2, y2, z2, 1.0D, 0.0D);
        buffer.addVertexWithUV(x3, y3, z3, 1.0D, 1.0D);
        // The same corners in reverse order turn the face around, so it also shows from behind
        // when back faces are culled.
        buffer.addVertexWithUV(x3, y3, z3, 1.0D, 1.0D);
        buffer.addVertexWithUV(x2, y2, z2, 1.0D, 0.0D);
        buffer.addVertexWithUV(x1, y1, z1, 0.0D, 0.0D);
        buffer.addVertexWithUV(x0, y0, z0, 0.0D, 1.0D);
    }

    @Override
    protected ResourceLocation getTexture(Entity entity) {
        // Every cart uses this one texture, whatever entity is passed.
        return MINECART_TEXTURE;
    }
}
