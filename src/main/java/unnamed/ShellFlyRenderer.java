/*
 * Draws a camera-facing smoke quad and, while rendering, advances the particle's spin, growth and
 * fade by SmoothValues.getDelta(). Spin speed decays toward zero and size grows steadily. Alpha
 * either only fades or first rises to a peak and then fades, and once alpha drops below zero the
 * particle is killed. The quad is turned toward the viewer and then rolled by the accumulated
 * spin.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.util.vector.Vector4f;

public class ShellFlyRenderer extends EntityRenderer {

	private static final GameClient options = GameClient.getInstance();

	public ShellFlyRenderer() {
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTick) {

		SmokeParticle particle = (SmokeParticle) entity;
		// colour is the same vector object as startColor, so it holds the alpha changes made
		// below.
		Vector4f colour = particle.startColor;

		float partialFrame = SmoothValues.getDelta();

		// z accumulates rotation at rate x, and w, the uniform scale, grows by 0.0005 per delta.
		particle.randomParams.z += particle.randomParams.x * partialFrame;
		particle.randomParams.w += 0.0005F * partialFrame;

		// x decays by 0.001 per delta toward zero from either side and is clamped so it never
		// crosses zero: x at 0.0015 becomes 0.0005 and then 0.
		if (particle.randomParams.x < 0) {
			particle.randomParams.x += 0.001F * partialFrame;
			if (particle.randomParams.x > 0) {
				particle.randomParams.x = 0;
			}
		} else if (particle.randomParams.x > 0) {
			particle.randomParams.x -= 0.001F * partialFrame;
			if (particle.randomParams.x < 0) {
				particle.randomParams.x = 0;
			}
		}

		// A dampened particle only fades. Otherwise, at delta 1, alpha climbs by 0.004 for about
		// 38 steps until it reaches 0.15, then falls by 0.002 for about 76 more steps before kill.
		if (particle.dampened) {
			particle.startColor.w -= 0.00025F * partialFrame;
			if (particle.startColor.w < -0.0F) {
				particle.kill();
			}
		} else {
			if (!particle.stopped) {
				particle.startColor.w += 0.004F * partialFrame;
				if (particle.startColor.w >= 0.15F) {
					particle.stopped = true;
				}
			} else {
				particle.startColor.w -= 0.002F * partialFrame;
				if (particle.startColor.w < -0.0F) {
					particle.kill();
				}
			}
		}

		GL.glPushMatrix();

		GL.glTranslatef((float) x, (float) y, (float) z);

		GL.glScalef(particle.randomParams.w, particle.randomParams.w, particle.randomParams.w);

		// Only the rgb of startColor reaches the quad colour; the alpha passed here is fixed at
		// 1.0.
		GL.glColor4f(colour.x, colour.y, colour.z, 1.0F);
		
		// Both branches turn the quad toward the camera's yaw. View mode 2 pitches by the full
		// playerViewX, and other modes by minus half of it.
		if (options.gameSettings.thirdPersonView == 2) {
			GL.glRotatef(180.0F - renderManager.playerViewY, 0.0f, 1.0f, 0.0f);
			GL.glRotatef(renderManager.playerViewX, 1.0f, 0.0f, 0.0f);
		} else {
			GL.glRotatef(180.0F - renderManager.playerViewY, 0.0f, 1.0f, 0.0f);
			GL.glRotatef(-renderManager.playerViewX / 2.0f, 1.0f, 0.0f, 0.0f);
		}

		// Rolling by the accumulated z spins the quad in its own plane after it faces the camera.
		GL.glRotatef(particle.randomParams.z, 0.0f, 0.0f, 1.0f);
		BufferBuilder buffer = Tessellators.getBuffer();
		buffer.startDrawingQuads();
		// The quad spans -1 to 1 on both axes and maps to the particle's UV rectangle, so scale w
		// sets its half-width.
		buffer.setNormal(0.0F, 1.0F, 0.0F);
		buffer.addVertexWithUV(-1.0D, -1.0D, 0.0D, particle.uOffset, particle.vEnd);
		buffer.addVertexWithUV(1.0D, -1.0D, 0.0D, particle.uEnd, particle.vEnd);
		buffer.addVertexWithUV(1.0D, 1.0D, 0.0D, particle.uEnd, particle.vOffset);
		buffer.addVertexWithUV(-1.0D, 1.0D, 0.0D, particle.uOffset, particle.vOffset);
		buffer.draw();

		GL.glPopMatrix();
	}

	@Override
	public ResourceLocation getTexture(Entity entity) {
		return null;
	}

}
