/*
 * Draws three crossed emissive quads for a bullet once it has been rendered long enough, and grows
 * the bullet's renderScale and velocity as a side effect of each render call. Opacity fades as the
 * bullet nears the player. Deferred passes return before anything is changed or drawn.
 */
package unnamed;

import ru.cazmusw.GameClient;
import static org.lwjgl.opengl.GL11.GL_BLEND;
import static org.lwjgl.opengl.GL11.GL_CULL_FACE;
import static org.lwjgl.opengl.GL11.GL_GREATER;
import static org.lwjgl.opengl.GL11.GL_ONE_MINUS_SRC_ALPHA;
import static org.lwjgl.opengl.GL11.GL_SRC_ALPHA;
import static org.lwjgl.opengl.GL13.GL_TEXTURE4;

public class ShootEffect extends EntityRenderer {

	private static final ResourceLocation shootTexture = new ResourceLocation("guns:textures/shoot.png");
	
    private static final GameClient game = GameClient.getInstance();
    
	@Override
	public void doRender(Entity entity, double posX, double posY, double posZ, float yaw, float partialTicks) {
		BulletEntity bullet = (BulletEntity) entity;
		// Returning before the updates below means deferred passes do not advance renderScale or
		// velocity.
		if(GlState.deferredActive) return;
		
		float delta = SmoothValues.getDelta();
		// renderScale grows 1.5 per unit of delta, so starting from 0 the quads first appear once
		// delta totals 2.6 (3.9 / 1.5).
		bullet.renderScale += delta * 1.50f;
		float distance = bullet.distanceTo(game.player);
		float opacity;
		// Linear fade within 15 units of the player: at 6 units the opacity is 0.4; from 15 on it
		// is 1.
		if(distance < 15f) opacity = distance / 15f;
		else opacity = 1f;
		
		if(bullet.renderScale > 3.9f) {
			// Velocity grows only on frames that draw, by 0.75 per unit of delta, and is capped at
			// 3.
			bullet.velocity += (0.75f * delta);
			if(bullet.velocity > 3f) bullet.velocity = 3f;
			GL.glPushMatrix();
			GL.glTranslatef((float) posX,(float) posY, (float) posZ);
			RenderList renderer = GlState.begin(true);
			renderer.setEmission(true);
			renderer.setEmissionPower(1f);
			renderer.setLightMap(false);
			GL.glDisable(GL_CULL_FACE);
			GL.glEnable(GL_BLEND);
			GL.glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			GL.glDepthMask(false);
			GL.glAlphaFunc(GL_GREATER, 0.1f);
			// Yaw and pitch are interpolated between the previous and current tick by
			// partialTicks; yaw is offset by -90°.
			GL.glRotatef(bullet.prevRotationYaw + (bullet.rotationYaw - bullet.prevRotationYaw) * partialTicks - 90, 0, 1, 0);
			GL.glRotatef(bullet.prevRotationPitch + (bullet.rotationPitch - bullet.prevRotationPitch) * partialTicks, 0, 0, 1);
			float scale = 0.003f;
			GL.glScalef(scale, scale, scale);

			TextureLoader.loadTexture(shootTexture);
			// The same texture is bound to the current unit and to texture unit 4.
			GL.glActiveTexture(GL_TEXTURE4);
			TextureLoader.loadTexture(shootTexture);
			GL.glColor4f(3f, 3f, 3f, opacity);
			
			BufferBuilder tessellator = Tessellators.getBuffer();
			// At scale 0.003, the first two quads span 0.6 by 0.12 units.
			float halfWidth = 100f;
			float halfHeight = 20f;
			tessellator.startDrawingQuads();
			tessellator.addVertexWithUV(-halfWidth, halfHeight, 1f, 0f, 1f);
			tessellator.addVertexWithUV(halfWidth, halfHeight, 1f, 1f, 1f);
			tessellator.addVertexWithUV(halfWidth, -halfHeight, 1f, 1f, 0f);
			tessellator.addVertexWithUV(-halfWidth, -halfHeight, 1f, 0f, 0f);
			tessellator.draw();

			// The second quad is the first turned 90° about X, forming a cross. The third is
			// turned about Y, squeezed to 1/20 width and given half-height 40, so it is 10 by 80
			// before the 0.003 scale.
			GL.glRotatef(90, 1, 0, 0);
			tessellator.startDrawingQuads();
			tessellator.addVertexWithUV(-halfWidth, halfHeight, 1f, 0f, 1f);
			tessellator.addVertexWithUV(halfWidth, halfHeight, 1f, 1f, 1f);
			tessellator.addVertexWithUV(halfWidth, -halfHeight, 1f, 1f, 0f);
			tessellator.addVertexWithUV(-halfWidth, -halfHeight, 1f, 0f, 0f);
			tessellator.draw();
			GL.glRotatef(90, 0, 1, 0);
			
			GL.glScalef(1/20f, 1, 1);
			halfHeight = 40f;
			tessellator.startDrawingQuads();
			tessellator.addVertexWithUV(-halfWidth, halfHeight, 1f, 0f, 1f);
			tessellator.addVertexWithUV(halfWidth, halfHeight, 1f, 1f, 1f);
			tessellator.addVertexWithUV(halfWidth, -halfHeight, 1f, 1f, 0f);
			tessellator.addVertexWithUV(-halfWidth, -halfHeight, 1f, 0f, 0f);
			tessellator.draw();

			GL.glDepthMask(true);
			GL.glDisable(GL_BLEND);
			GL.glAlphaFunc(GL_GREATER, 0.1f);
			GL.glEnable(GL_CULL_FACE);
			GL.glPopMatrix();
			renderer.setEmission(false);
			renderer.setLightMap(true);
		
			TextureManager.activateBaseUnit();
			GlState.end();
		}		
	}

	@Override
	public ResourceLocation getTexture(Entity entity) {
		return Textures.defaultTexture;
	}

}
