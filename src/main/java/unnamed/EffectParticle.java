/*
 * Moves and draws one particle. The constructors place it with its previous position equal to its
 * current one, white and opaque, with a random scale and lifetime. Each tick copies the position
 * into prevPos, ages the particle, pulls it down by its gravity, then moves it either through
 * Entity.moveEntity, which clips against blocks and sets onGround, or straight through blocks.
 * renderParticle interpolates between prevPos and pos and subtracts the static interpPos fields,
 * so those statics need the frame's camera position first. setExpired only sets isDead.
 */
package unnamed;

/**
 * A short-lived visual effect in the world: it moves with its motion, falls with its gravity,
 * ages each tick and is removed once its age passes particleMaxAge. It draws as a quad facing
 * the camera, offset by the interpolated camera position in interpPosX/Y/Z.
 */
public class EffectParticle extends Entity {

    /**
     * Shared by every particle: renderParticle subtracts them from the interpolated position, so
     * they need the frame's camera position before any particle draws; left at 0 the quads sit at
     * world coordinates.
     */
    public static double interpPosX;
    public static double interpPosY;
    public static double interpPosZ;

    public int particleAge;
    public int particleMaxAge;
    public float particleScale;
    public float particleRed;
    public float particleGreen;
    public float particleBlue;
    public float particleAlpha;
    public float particleGravity;
    public boolean canCollide = true;
    /** Cell of the 16 by 16 particle sheet, counted row by row. */
    public int particleTextureIndex;

    public EffectParticle(World world, double x, double y, double z) {
        super(world);
        this.setPosition(x, y, z);
        // Set together with the position, so the first interpolated frame starts here and not at
        // the origin the Entity constructor used.
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
        this.particleRed = this.particleGreen = this.particleBlue = 1.0F;
        this.particleAlpha = 1.0F;
        // The scale falls in [1.0, 2.0): a random 0 gives 1.0, and a random near 1 gives nearly
        // 2.0.
        this.particleScale = (this.rand.nextFloat() * 0.5F + 0.5F) * 2.0F;
        // The lifetime runs from 4 ticks (random near 1: 4 / 1.0) up to 40 ticks (random 0: 4 /
        // 0.1).
        this.particleMaxAge = (int) (4.0F / (this.rand.nextFloat() * 0.9F + 0.1F));
    }

    public EffectParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        this(world, x, y, z);
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
    }

    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // The post-increment compares the old age, so with particleMaxAge 4 the particle is marked
        // on its fifth tick, and it still moves on that tick.
        if (this.particleAge++ >= this.particleMaxAge) {
            this.setExpired();
        }
        // A gravity of 1 adds 0.04 downward speed per tick; a gravity of 0 leaves the particle
        // floating.
        this.motionY -= 0.04D * this.particleGravity;
        if (this.canCollide) {
            // Only this path clips against blocks and updates onGround.
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
        } else {
            this.setPosition(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        }
        // Drag of 2% per tick on every axis.
        this.motionX *= 0.98D;
        this.motionY *= 0.98D;
        this.motionZ *= 0.98D;
        // Extra friction on the ground, as the last moveEntity left onGround.
        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }

    public void renderParticle(BufferBuilder buffer, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        // Cell index 17 gives u0 = 1/16 and v0 = 1/16, the second cell of the second row.
        float u0 = (this.particleTextureIndex % 16) / 16.0F;
        // Just under 1/16 (0.0625), so the quad's texture stays inside its own cell.
        float u1 = u0 + 0.0624375F;
        float v0 = (this.particleTextureIndex / 16) / 16.0F;
        float v1 = v0 + 0.0624375F;
        // Half the quad's width: 0.1 to 0.2 blocks over the constructor's scale range.
        float size = 0.1F * this.particleScale;
        float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - interpPosX);
        float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - interpPosY);
        float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - interpPosZ);
        buffer.setBrightness(this.getBrightnessForRender(partialTicks));
        buffer.setColorRGBA(this.particleRed, this.particleGreen, this.particleBlue, this.particleAlpha);
        // Each corner is the centre plus or minus the two axis vectors passed in, scaled by size;
        // the UV pairs follow the corners around the cell.
        buffer.addVertexWithUV(x - rotX * size - rotXY * size, y - rotZ * size, z - rotYZ * size - rotXZ * size, u1, v1);
        buffer.addVertexWithUV(x - rotX * size + rotXY * size, y + rotZ * size, z - rotYZ * size + rotXZ * size, u1, v0);
        buffer.addVertexWithUV(x + rotX * size + rotXY * size, y + rotZ * size, z + rotYZ * size + rotXZ * size, u0, v0);
        buffer.addVertexWithUV(x + rotX * size - rotXY * size, y - rotZ * size, z + rotYZ * size - rotXZ * size, u0, v1);
    }

    /** The packed sky and block light at the particle, as the lightmap reads it. */
    public int getBrightnessForRender(float partialTicks) {
        int x = MathHelper.floor(this.posX);
        int y = MathHelper.floor(this.posY);
        int z = MathHelper.floor(this.posZ);
        // A particle without a world reads as fully dark.
        return this.worldObj == null ? 0 : this.worldObj.getLightBrightnessForSkyBlocks(x, y, z, 0);
    }

    /** 0 for particles drawn from the particle sheet, other layers for other textures. */
    public int getFXLayer() {
        return 0;
    }

    public void setParticleTextureIndex(int index) {
        this.particleTextureIndex = index;
    }

    public void move(double dx, double dy, double dz) {
        this.moveEntity(dx, dy, dz);
    }

    public void setExpired() {
        this.isDead = true;
    }
}
