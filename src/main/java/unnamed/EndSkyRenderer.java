package unnamed;

import ru.cazmusw.GameClient;
import java.nio.FloatBuffer;
import java.util.Random;

import org.lwjglx.opengl.GL11;

public class EndSkyRenderer extends TileEntityRendererBase
{
	public static ResourceLocation endSkyTexture = new ResourceLocation("textures/environment/end_sky.png");
	public static ResourceLocation endPortalTexture = new ResourceLocation("textures/entity/end_portal.png");
	public static Random random = new Random(31100L);
	FloatBuffer floatBuffer = org.lwjgl.BufferUtils.createFloatBuffer(16);

	public void renderEndPortal(EndPortalTileEntity portal, double x, double y, double z, float f)
	{
		float f1 = (float)Camera.posX;
		float f2 = (float)Camera.posY;
		float f3 = (float)Camera.posZ;
		GL.glDisable(GL11.GL_LIGHTING);
		// Re-seeding keeps the layer colours the same on every frame and for every portal.
		random.setSeed(31100L);
		float f4 = 0.75F;

		// Sixteen layers are drawn. Layer 0 is the sky with alpha blending; the later layers are
		// added on top. f7 dims the deeper layers, so layer 2 gets 1/15.
		for (int i = 0; i < 16; ++i)
		{
			GL.glPushMatrix();
			float f5 = (float)(16 - i);
			float f6 = 0.0625F;
			float f7 = 1.0F / (f5 + 1.0F);

			if (i == 0)
			{
				bindTexture(endSkyTexture);
				f7 = 0.1F;
				f5 = 65.0F;
				f6 = 0.125F;
                GL.glEnable(GL11.GL_BLEND);
                GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			}

			if (i == 1)
			{
				bindTexture(endPortalTexture);
                GL.glEnable(GL11.GL_BLEND);
                GL.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
				f6 = 0.5F;
			}

			float f8 = (float)(-(y + (double)f4));
			// The layer plane is shifted with the camera height, so each layer gets a depth
			// parallax offset.
			GL.glTranslatef(f1, (f8 + ActiveRenderInfo.objectY) / (f8 + f5 + ActiveRenderInfo.objectY) + (float)(y + (double)f4), f3);
			GL11.glTexGeni(GL11.GL_S, GL11.GL_TEXTURE_GEN_MODE, GL11.GL_OBJECT_LINEAR);
			GL11.glTexGeni(GL11.GL_T, GL11.GL_TEXTURE_GEN_MODE, GL11.GL_OBJECT_LINEAR);
			GL11.glTexGeni(GL11.GL_R, GL11.GL_TEXTURE_GEN_MODE, GL11.GL_OBJECT_LINEAR);
			GL11.glTexGeni(GL11.GL_Q, GL11.GL_TEXTURE_GEN_MODE, GL11.GL_EYE_LINEAR);
			GL11.glTexGen(GL11.GL_S, GL11.GL_OBJECT_PLANE, this.toFloatBuffer(1.0F, 0.0F, 0.0F, 0.0F));
			GL11.glTexGen(GL11.GL_T, GL11.GL_OBJECT_PLANE, this.toFloatBuffer(0.0F, 0.0F, 1.0F, 0.0F));
			GL11.glTexGen(GL11.GL_R, GL11.GL_OBJECT_PLANE, this.toFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
			GL11.glTexGen(GL11.GL_Q, GL11.GL_EYE_PLANE, this.toFloatBuffer(0.0F, 1.0F, 0.0F, 0.0F));
			GL.glEnable(GL11.GL_TEXTURE_GEN_S);
			GL.glEnable(GL11.GL_TEXTURE_GEN_T);
			GL.glEnable(GL11.GL_TEXTURE_GEN_R);
			GL.glEnable(GL11.GL_TEXTURE_GEN_Q);
			// The modelview matrix is popped here because the texgen planes were already captured
			// while it was pushed.
			GL.glPopMatrix();
			GL.glMatrixMode(GL11.GL_TEXTURE);
			GL.glPushMatrix();
			GL.glLoadIdentity();
			// Texture scroll that loops every 700000 ms of system time.
			GL.glTranslatef(0.0F, (float)(GameClient.getSystemTime() % 700000L) / 700000.0F, 0.0F);
			GL.glScalef(f6, f6, f6);
			GL.glTranslatef(0.5F, 0.5F, 0.0F);
			// Gives each layer its own fixed rotation, so the layers do not line up.
			GL.glRotatef((float)(i * i * 4321 + i * 9) * 2.0F, 0.0F, 0.0F, 1.0F);
			GL.glTranslatef(-0.5F, -0.5F, 0.0F);
			GL.glTranslatef(-f1, -f3, -f2);
			float f9 = f8 + ActiveRenderInfo.objectY;
			GL.glTranslatef(ActiveRenderInfo.objectX * f5 / f9, ActiveRenderInfo.objectZ * f5 / f9, -f2);
			BufferBuilder tessellator = Tessellators.getBuffer();
			tessellator.startDrawingQuads();
			float f10 = random.nextFloat() * 0.5F + 0.1F;
			float f11 = random.nextFloat() * 0.5F + 0.4F;
			float f12 = random.nextFloat() * 0.5F + 0.5F;

			if (i == 0)
			{
				f10 = f11 = f12 = 1.0F;
			}

			tessellator.setColorRGBA(f10 * f7, f11 * f7, f12 * f7, 1.0F);
			tessellator.addVertex(x, y + (double)f4, z);
			tessellator.addVertex(x, y + (double)f4, z + 1.0D);
			tessellator.addVertex(x + 1.0D, y + (double)f4, z + 1.0D);
			tessellator.addVertex(x + 1.0D, y + (double)f4, z);
			tessellator.draw();
			GL.glPopMatrix();
			// The matrix mode must go back to modelview, otherwise later drawing would change the
			// texture matrix.
			GL.glMatrixMode(GL11.GL_MODELVIEW);
		}

        // The texgen and blend states persist across the loop, so they are reset once it ends.
        GL.glDisable(GL11.GL_BLEND);
		GL.glDisable(GL11.GL_TEXTURE_GEN_S);
		GL.glDisable(GL11.GL_TEXTURE_GEN_T);
		GL.glDisable(GL11.GL_TEXTURE_GEN_R);
		GL.glDisable(GL11.GL_TEXTURE_GEN_Q);
		GL.glEnable(GL11.GL_LIGHTING);
	}

	public FloatBuffer toFloatBuffer(float f, float f1, float f2, float f3)
	{
		// One shared buffer is returned each time, so every result must be used before the next
		// call.
		floatBuffer.clear();
		floatBuffer.put(f).put(f1).put(f2).put(f3);
		floatBuffer.flip();
		return floatBuffer;
	}
	
	@Override
	public void renderTileEntityAt(TileEntity tileentity, double d, double d1, double d2,
			float f) {
		renderEndPortal((EndPortalTileEntity) tileentity, d,  d1, d2, f);
	}

	@Override
	public void renderTileEntityFast(TileEntity tileentity, double d, double d1, double d2,
			float f) {
		
	}
}
