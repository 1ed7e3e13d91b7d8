/*
 * Renders a full-screen pass that samples two textures into this class's own off-screen
 * framebuffer, and getOutput returns that buffer's primary texture. The constructor builds the
 * buffer at the current display size, and init ties the two sampler uniforms to texture units 0
 * and 1 once. Each render call binds the buffer, clears it, binds the program, binds both textures
 * and draws, then unbinds everything.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

public class CompositeShader extends Shader {
	/**
	 * The buffer is sized from the display when the shader is constructed, so resize must be
	 * called when the window changes.
	 */
	private final MultiTargetFramebuffer buffer = new MultiTargetFramebuffer(Shader.game.displayWidth, Shader.game.displayHeight);
	private int textureFirstLoc;
	private int textureSecondLoc;

	public CompositeShader() {
		super(new ResourceLocation("metro", "shaders/screen.vsh"), new ResourceLocation("metro", "shaders/composite.fsh"));
		this.buffer.init();
	}

	@Override
	public void bindAttributes() {
	}

	@Override
	public void getUniformLocations() {
		this.textureFirstLoc = getUniformLocation("textureFirst");
		this.textureSecondLoc = getUniformLocation("textureSecond");
	}

	@Override
	public void init() {
		loadInt(this.textureFirstLoc, 0);
		loadInt(this.textureSecondLoc, 1);
	}

	public void resize(int width, int height) {
		this.buffer.resize(width, height);
		// Resizing alone leaves the attachments unbuilt, so init runs again to recreate them at
		// the new size.
		this.buffer.init();
	}

	public void render(int textureFirst, int textureSecond) {
		this.buffer.bindFramebuffer(false);
		this.buffer.clear();
		this.bind();
		GL.glActiveTexture(GL13.GL_TEXTURE0);
		GL.glBindTexture(GL11.GL_TEXTURE_2D, textureFirst);
		GL.glActiveTexture(GL13.GL_TEXTURE1);
		GL.glBindTexture(GL11.GL_TEXTURE_2D, textureSecond);
		drawQuad();
		this.unbind();
		this.buffer.unbind();
		// Unit 0 is left active again so later texture binds by other code land on the default
		// unit.
		GL.glActiveTexture(GL13.GL_TEXTURE0);
	}

	public int getOutput() {
		return this.buffer.getPrimaryTexture();
	}

	@Override
	public void clear() {
		super.clear();
		// The base class frees the program, and this class also frees the framebuffer.
		this.buffer.deleteResources();
	}

}
