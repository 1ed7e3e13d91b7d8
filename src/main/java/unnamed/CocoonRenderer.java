/*
 * Draws the cocoon model straight away on each render call. It binds the kokon texture and draws
 * every part of the model inside a pushed matrix.
 */
package unnamed;

public class CocoonRenderer implements Renderer {
	private final Texture2 model = new Texture2(new ResourceLocation("metro", "textures/models/kokon.tld"));
	private final ModelHolder modelData = new ModelHolder(new ResourceLocation("metro", "models/kokon.tlo"));


	@Override
	public void render(Entity entity, double xPos, double yPos, double zPos, float partialTicks, float scale) {
		// begin opens the render list that drawAll fills, and end closes it. This must happen
		// before the matrix is popped, so the raise and rotation still apply to the drawn
		// geometry.
		RenderList models = GlState.begin(false);
		GL.glPushMatrix();
		// Lifts the model 1.9 units, then turns it 90 degrees about X so it lies on its side.
		GL.glTranslatef(0.0F, 1.9F, 0.0F);
		GL.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
		TextureManager.bind(this.model);
		this.modelData.drawAll(models);
		GlState.end();
		GL.glPopMatrix();
	}

	/** Nothing is kept for later: the cocoon is drawn at once in render. */
	@Override
	public void flush() {
	}
}
