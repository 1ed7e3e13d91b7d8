/*
 * Draws the animated surface of an end portal block as sixteen quads stacked at one height, three
 * quarters of a block above the given position. Each pass sets up automatic texture coordinates
 * under a temporary modelview translation. It then replaces the texture matrix with a time-driven
 * scroll, a fixed per-layer rotation and a camera-dependent shift, so layers with different depth
 * slide at different rates. renderTileEntityAt casts the tile entity and forwards to
 * renderEndPortal.
 */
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

	public void renderEndPortal(EndPortalTileEntity portal, double x, double y, double z, float partialTicks)
	{
		float camX = (float)Camera.posX;
		float camY = (float)Camera.posY;
		float camZ = (float)Camera.posZ;
		GL.glDisable(GL11.GL_LIGHTING);
		// Reseeding on every call gives each layer the same colour on every frame and for every
		// portal.
		random.setSeed(31100L);
		float planeHeight = 0.75F;

		// Sixteen layers are drawn. Layer 0 is the sky with alpha blending; the later layers are
		// added on top. brightness dims the deeper layers, so layer 2 gets 1/15.
		for (int i = 0; i < 16; ++i)
		{
			GL.glPushMatrix();
			float depth = (float)(16 - i);
			float texScale = 0.0625F;
			float brightness = 1.0F / (depth + 1.0F);

			if (i == 0)
			{
				bindTexture(endSkyTexture);
				brightness = 0.1F;
				depth = 65.0F;
				texScale = 0.125F;
                GL.glEnable(GL11.GL_BLEND);
                GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			}

			if (i == 1)
			{
				bindTexture(endPortalTexture);
                GL.glEnable(GL11.GL_BLEND);
                GL.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
				texScale = 0.5F;
			}

			float negPlaneY = (float)(-(y + (double)planeHeight));
			// The lift above the plane is eyeToPlane / (eyeToPlane + depth): eyeToPlane 1 and
			// depth 15 give 1/16, and it shrinks toward zero as depth grows.
			GL.glTranslatef(camX, (negPlaneY + ActiveRenderInfo.objectY) / (negPlaneY + depth + ActiveRenderInfo.objectY) + (float)(y + (double)planeHeight), camZ);
			GL11.glTexGeni(GL11.GL_S, GL11.GL_TEXTURE_GEN_MODE, GL11.GL_OBJECT_LINEAR);
			GL11.glTexGeni(GL11.GL_T, GL11.GL_TEXTURE_GEN_MODE, GL11.GL_OBJECT_LINEAR);
			GL11.glTexGeni(GL11.GL_R, GL11.GL_TEXTURE_GEN_MODE, GL11.GL_OBJECT_LINEAR);
			// S, T and R follow object coordinates, while Q follows eye coordinates; GL transforms
			// the eye plane by the modelview matrix current when it is set, which is why the
			// translation above is active here and popped right after.
			GL11.glTexGeni(GL11.GL_Q, GL11.GL_TEXTURE_GEN_MODE, GL11.GL_EYE_LINEAR);
			// Every toFloatBuffer call refills the one shared buffer, so glTexGen must consume
			// each result before the next call.
			GL11.glTexGen(GL11.GL_S, GL11.GL_OBJECT_PLANE, this.toFloatBuffer(1.0F, 0.0F, 0.0F, 0.0F));
			GL11.glTexGen(GL11.GL_T, GL11.GL_OBJECT_PLANE, this.toFloatBuffer(0.0F, 0.0F, 1.0F, 0.0F));
			GL11.glTexGen(GL11.GL_R, GL11.GL_OBJECT_PLANE, this.toFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
			GL11.glTexGen(GL11.GL_Q, GL11.GL_EYE_PLANE, this.toFloatBuffer(0.0F, 1.0F, 0.0F, 0.0F));
			GL.glEnable(GL11.GL_TEXTURE_GEN_S);
			GL.glEnable(GL11.GL_TEXTURE_GEN_T);
			GL.glEnable(GL11.GL_TEXTURE_GEN_R);
			GL.glEnable(GL11.GL_TEXTURE_GEN_Q);
			GL.glPopMatrix();
			GL.glMatrixMode(GL11.GL_TEXTURE);
			GL.glPushMatrix();
			GL.glLoadIdentity();
			// Scrolls T by a fraction in [0, 1) that wraps every 700000 units of getSystemTime.
			GL.glTranslatef(0.0F, (float)(GameClient.getSystemTime() % 700000L) / 700000.0F, 0.0F);
			GL.glScalef(texScale, texScale, texScale);
			GL.glTranslatef(0.5F, 0.5F, 0.0F);
			// Fixed angle per layer, turned about the texture centre: layer 1 gets 8660 degrees
			// and layer 2 gets 34604.
			GL.glRotatef((float)(i * i * 4321 + i * 9) * 2.0F, 0.0F, 0.0F, 1.0F);
			GL.glTranslatef(-0.5F, -0.5F, 0.0F);
			GL.glTranslatef(-camX, -camZ, -camY);
			float eyeToPlane = negPlaneY + ActiveRenderInfo.objectY;
			// Shift grows with depth: objectX 0.5, depth 16 and eyeToPlane 2 move the texture 4
			// units in S.
			GL.glTranslatef(ActiveRenderInfo.objectX * depth / eyeToPlane, ActiveRenderInfo.objectZ * depth / eyeToPlane, -camY);
			BufferBuilder tessellator = Tessellators.getBuffer();
			tessellator.startDrawingQuads();
			// Drawn for layer 0 too, though overwritten below, so the colours of later layers keep
			// their place in the sequence; red falls in 0.1-0.6, green in 0.4-0.9 and blue in
			// 0.5-1.0 before brightness scales them.
			float red = random.nextFloat() * 0.5F + 0.1F;
			float green = random.nextFloat() * 0.5F + 0.4F;
			float blue = random.nextFloat() * 0.5F + 0.5F;

			if (i == 0)
			{
				red = green = blue = 1.0F;
			}

			tessellator.setColorRGBA(red * brightness, green * brightness, blue * brightness, 1.0F);
			tessellator.addVertex(x, y + (double)planeHeight, z);
			tessellator.addVertex(x, y + (double)planeHeight, z + 1.0D);
			tessellator.addVertex(x + 1.0D, y + (double)planeHeight, z + 1.0D);
			tessellator.addVertex(x + 1.0D, y + (double)planeHeight, z);
			tessellator.draw();
			GL.glPopMatrix();
			GL.glMatrixMode(GL11.GL_MODELVIEW);
		}

        GL.glDisable(GL11.GL_BLEND);
		GL.glDisable(GL11.GL_TEXTURE_GEN_S);
		GL.glDisable(GL11.GL_TEXTURE_GEN_T);
		GL.glDisable(GL11.GL_TEXTURE_GEN_R);
		GL.glDisable(GL11.GL_TEXTURE_GEN_Q);
		GL.glEnable(GL11.GL_LIGHTING);
	}

	public FloatBuffer toFloatBuffer(float x, float y, float z, float w)
	{
		floatBuffer.clear();
		floatBuffer.put(x).put(y).put(z).put(w);
		floatBuffer.flip();
		return floatBuffer;
	}
	
	@Override
	public void renderTileEntityAt(TileEntity tileentity, double x, double y, double z,
			float partialTicks) {
		renderEndPortal((EndPortalTileEntity) tileentity, x,  y, z, partialTicks);
	}

	@Override
	public void renderTileEntityFast(TileEntity tileentity, double x, double y, double z,
			float partialTicks) {
		
	}
}
