package unnamed;

/**
 * A fragment of a block flying off as it is dug or broken: a small piece of the block's icon,
 * tinted like the block, lit by the light at the block it came from.
 */
public class DiggingParticle extends EffectParticle {
    private final IIcon icon;
    private final int metadata;
    private int blockX;
    private int blockY;
    private int blockZ;
    private boolean hasBlockPos;
    /** Where in the icon this fragment's piece lies, 0..3 on each axis. */
    private final float pieceU;
    private final float pieceV;

    public DiggingParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ, IIcon icon, int metadata) {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.icon = icon;
        this.metadata = metadata;
        // Full gravity unless setGravity replaces it afterwards.
        this.particleGravity = 1.0F;
        // Fragments are a little darker than the block face they broke from, and small.
        this.particleRed = this.particleGreen = this.particleBlue = 0.7F;
        this.particleScale *= 0.5F;
        // nextFloat × 3 lies in [0, 3), so a piece four texels wide stays inside 0..16. For
        // example, pieceU 2.5 spans texels 10 to 14.
        this.pieceU = this.rand.nextFloat() * 3.0F;
        this.pieceV = this.rand.nextFloat() * 3.0F;
    }

    /** Ties the fragment to the block it came from, whose light it is drawn with. */
    public DiggingParticle setBlockPos(int x, int y, int z) {
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
        this.hasBlockPos = true;
        return this;
    }

    public DiggingParticle setScale(float scale) {
        // Multiplies, so it stacks with the constructor's halving: setScale(2) restores the base
        // scale.
        this.particleScale *= scale;
        return this;
    }

    public DiggingParticle setGravity(float gravity) {
        this.particleGravity = gravity;
        return this;
    }

    public int getMetadata() {
        return this.metadata;
    }

    /** Drawn from the block atlas. */
    @Override
    public int getFXLayer() {
        return 1;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        // With no block position, or no world, the particle's own brightness is used.
        if (this.hasBlockPos && this.worldObj != null) {
            return this.worldObj.getLightBrightnessForSkyBlocks(this.blockX, this.blockY, this.blockZ, 0);
        }
        return super.getBrightnessForRender(partialTicks);
    }

    @Override
    public void renderParticle(BufferBuilder buffer, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        // Without an icon nothing is drawn.
        if (this.icon == null) {
            return;
        }
        float u0 = this.icon.getU(this.pieceU * 4.0F);
        float u1 = this.icon.getU((this.pieceU + 1.0F) * 4.0F);
        float v0 = this.icon.getV(this.pieceV * 4.0F);
        float v1 = this.icon.getV((this.pieceV + 1.0F) * 4.0F);
        // Half the quad's side: 0.1 per unit of particle scale.
        float size = 0.1F * this.particleScale;
        // Interpolated between ticks and made relative to the camera offset interpPos.
        float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - interpPosX);
        float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - interpPosY);
        float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - interpPosZ);
        buffer.setBrightness(this.getBrightnessForRender(partialTicks));
        buffer.setColorOpaque(this.particleRed, this.particleGreen, this.particleBlue);
        // The four corners lie at ±size along the camera's axes, so the quad faces the viewer; v1
        // is the bottom edge.
        buffer.addVertexWithUV(x - rotX * size - rotXY * size, y - rotZ * size, z - rotYZ * size - rotXZ * size, u0, v1);
        buffer.addVertexWithUV(x - rotX * size + rotXY * size, y + rotZ * size, z - rotYZ * size + rotXZ * size, u0, v0);
        buffer.addVertexWithUV(x + rotX * size + rotXY * size, y + rotZ * size, z + rotYZ * size + rotXZ * size, u1, v0);
        buffer.addVertexWithUV(x + rotX * size - rotXY * size, y - rotZ * size, z + rotYZ * size - rotXZ * size, u1, v1);
    }
}
