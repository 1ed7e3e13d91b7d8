/*
 * A client-side handler. On each render-world-last pulse it interpolates the player position and
 * sets up blended, untextured line drawing. It then has the current renderer draw twice, faintly
 * through walls and then strongly where visible, and restores the GL state afterwards. On world
 * load it resets the renderer to an empty one. For remote worlds, a daemon thread waits one second
 * and then asks the server for selection updates.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.opengl.GL11;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

/**
 * @class WorldEditCuiHandler
 *
 * Renders the current WorldEdit selection and asks the server
 * to enable CUI when a world is loaded.
 */
@SideOnly(Side.CLIENT)
public class WorldEditCuiHandler extends BaseHandler {

	/**
	 * This renderer is shared by both events. When it is null, the draw step is skipped.
	 */
	public static SelectionRenderer renderer;

	@EventHandler
	public void onRenderWorldLast(Pulse pulse) {
		GameClient.getInstance().profiler.startSection("WECUI");
		PlayerEntity player = GameClient.getInstance().player;
		// Interpolates between the previous and current tick positions by pulse.strength. Prev 10,
		// now 11 and strength 0.25 give 10.25. This is passed to renderers as the camera offset.
		double x = player.prevPosX + (player.posX - player.prevPosX) * pulse.strength;
		double y = player.prevPosY + (player.posY - player.prevPosY) * pulse.strength;
		double z = player.prevPosZ + (player.posZ - player.prevPosZ) * pulse.strength;
		GL.glEnable(GL11.GL_BLEND);
		GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL.glColor4f(1F, 1F, 1F, 1F);
		GL.glPushMatrix();
		GL.glDepthMask(false);
		GL.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glPolygonOffset(-3F, -3F);
		GL.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
		GL.glEnable(GL11.GL_ALPHA_TEST);
		GL.glDisable(GL11.GL_TEXTURE_2D);
		GL.glEnable(GL11.GL_FOG);
		if (renderer != null) {
			GL11.glLineWidth(3F);
			// The first pass uses alpha 0.2 with the depth test off, so hidden parts show faintly.
			// The second uses 0.8 with the depth test on, so visible parts draw on top.
			GL.glDisable(GL11.GL_DEPTH_TEST);
			renderer.render(0.2F, x, y, z);
			GL.glEnable(GL11.GL_DEPTH_TEST);
			renderer.render(0.8F, x, y, z);
		}
		GL.glDisable(GL11.GL_FOG);
		GL.glEnable(GL11.GL_TEXTURE_2D);
		GL.glDisable(GL11.GL_BLEND);
		GL.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glPolygonOffset(0F, 0F);
		GL.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
		GL.glEnable(GL11.GL_ALPHA_TEST);
		// Re-enables depth writes and pops the matrix pushed earlier, so later rendering sees the
		// state it expects.
		GL.glDepthMask(true);
		GL.glPopMatrix();
		GameClient.getInstance().profiler.endSection();
	}

	@EventHandler
	public void onPlayerLogin(final WorldEvents.WorldLoadEvent event) {
		// Resets the renderer before the server is asked again, so a selection from the previous
		// world is not drawn.
		renderer = new EmptySelectionRenderer();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (event.world.isRemote) {
					try {
						// The wait runs off the render thread. An interrupt is only printed, and
						// the requests are still sent.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Force CUI to be enabled
					CuiConfig.cuiChannel.send("v|3");
					GameClient.getInstance().player.sendChat("/we cui");
				}
			}
		});
		// Being a daemon, the thread does not keep the JVM alive on exit.
		thread.setDaemon(true);
		thread.start();
	}
}
