/*
 * A white particle at 0.6 alpha that keeps half the given velocity, lives 10 ticks and is drawn as
 * a camera-facing quad whose alpha shrinks as it ages. renderParticle interpolates the position
 * between the previous and current tick, subtracts the shared camera offset and writes four
 * textured vertices into the caller's buffer. The texture comes from
 * TexturePaths.getBloodTexture() and is bound before the vertices are added.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class MuzzleFlashParticle extends EffectParticle {

    ResourceLocation texture;

    public MuzzleFlashParticle(World world, double x, double y, double z, double velX, double velY, double velZ) {
        super(world, x, y, z, velX, velY, velZ);
        this.particleGreen = 1;
        this.particleRed = 1;
        this.particleBlue = 1;
        this.particleGravity = 0.5f;
        this.particleAlpha = 0.6f;
        this.particleScale = 4.0f;
        particleMaxAge = 10;
        this.texture = TexturePaths.getBloodTexture();
        // The halving comes after super(), so it scales whatever motion the base constructor
        // stored from velX, velY and velZ.
        this.motionX /= 2;
        this.motionY /= 2;
        this.motionZ /= 2;
    }

    @Override
    public void renderParticle(BufferBuilder buffer, float partialTicks, float arX, float arY, float arZ, float arXY, float arXZ) {
        GL.glDisable(GL11.GL_TEXTURE_2D);
        // Bind your custom texture
        TextureLoader2.loadClampedTexture(texture);

        // Half-width of the quad: 0.1 × 4.0 = 0.4 units.
        float size = 0.1F * this.particleScale;

        float renderX = (float) (this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks - EffectParticle.interpPosX);
        float renderY = (float) (this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks - EffectParticle.interpPosY);
        float renderZ = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks - EffectParticle.interpPosZ);

        buffer.setNormal(0.0F, 1.0F, 0.0F);
        // Alpha fades linearly with age: at age 5 of 10 it is 0.6 × 0.5 = 0.3; adding 0f makes the
        // divisor a float so the ratio is not cut to 0.
        buffer.setColorRGBA_F(this.particleRed, this.particleGreen, this.particleBlue, this.particleAlpha * (1F - this.particleAge / (this.particleMaxAge + 0f)));

        // Render the particle as a billboarded quad
        buffer.addVertexWithUV((double) (renderX - arX * size - arXY * size), (double) (renderY - arY * size), (double) (renderZ - arZ * size - arXZ * size), 0.0D, 0.0D);
        buffer.addVertexWithUV((double) (renderX - arX * size + arXY * size), (double) (renderY + arY * size), (double) (renderZ - arZ * size + arXZ * size), 1.0D, 0.0D);
        buffer.addVertexWithUV((double) (renderX + arX * size + arXY * size), (double) (renderY + arY * size), (double) (renderZ + arZ * size + arXZ * size), 1.0D, 1.0D);
        buffer.addVertexWithUV((double) (renderX + arX * size - arXY * size), (double) (renderY - arY * size), (double) (renderZ + arZ * size - arXZ * size), 0.0D, 1.0D);


        GL.glEnable(GL11.GL_TEXTURE_2D);
    }

    @Override
    public int getFXLayer() {
        return 2;
    }
}
