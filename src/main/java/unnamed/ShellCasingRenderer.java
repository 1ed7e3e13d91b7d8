/*
 * Renders an ejected casing entity as one of six small models that share one texture, the model
 * chosen by the casing's type. doRender places and rotates the model from the entity's stored
 * angles and lowers it slowly once it is old. It draws inside a GlState block. getTexture returns
 * null, and doRender binds the texture itself.
 */
package unnamed;

@SuppressWarnings("unused")
public class ShellCasingRenderer extends EntityRenderer {
	/**
	 * There is one constant per casing model field below; doRender draws the model whose constant
	 * equals the entity's source.
	 */
	public enum CasingType {
		SLEEVE_545,
		SLEEVE_9,
		SLEEVE_762,
		SLEEVE_44,
		SLEEVE_1270,
		SLEEVE_127	
	}


	public ModelHolder model545 = new ModelHolder(new ResourceLocation("guns", "models/gilza_545.tlo"));
	public ModelHolder model9mm = new ModelHolder(new ResourceLocation("guns", "models/gilza_9mm.tlo"));
	public ModelHolder model44 = new ModelHolder(new ResourceLocation("guns", "models/gilza_44.tlo"));
	public ModelHolder model1270 = new ModelHolder(new ResourceLocation("guns", "models/gilza_1270.tlo"));
	public ModelHolder model762 = new ModelHolder(new ResourceLocation("guns", "models/gilza_762.tlo"));
	public ModelHolder model127 = new ModelHolder(new ResourceLocation("guns", "models/gilza_127.tlo"));
	public Texture2 casingSet = new Texture2(new ResourceLocation("guns", "models/gilzi.tld"));

	public ShellCasingRenderer() {
		
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTick) {
		ShellCasing casing = (ShellCasing) entity;
		// After age 200 the casing is lowered by (age - 200) / 1000: age 700 lowers it 0.5, and
		// age 200 or less not at all.
		float willFallen = 0F;

		if (casing.age > 200) {
			willFallen = (float) (casing.age - 200) / 1000F;
		}

		GL.glPushMatrix();
		GL.glTranslatef((float) x, (float) y - willFallen, (float) z);
		// Rotations are applied in x, y, z order about the casing's position, before the scale to
		// a tenth.
		GL.glRotatef(casing.rotationX, 1F, 0.0F, 0.0F);
		GL.glRotatef(casing.rotationY, 0.0F, 1F, 0.0F);
		GL.glRotatef(casing.rotationZ, 0.0F, 0.0F, 1F);
		
		float scale = 0.1F;
		GL.glScalef(scale, scale, scale);
		
		RenderList list = GlState.begin(false);

		// The extra 90-degree turn about z happens inside the scaled frame and applies to
		// whichever model is drawn.
		GL.glRotatef(90F, 0, 0, 1);

		// The tests compare against distinct constants, so at most one model is drawn per casing,
		// and a null source draws none.
		if(casing.getSource() == CasingType.SLEEVE_545) {
			TextureManager.bind(casingSet);
			model545.drawAll(list);
		}
		if(casing.getSource() == CasingType.SLEEVE_9) {
			TextureManager.bind(casingSet);
			model9mm.drawAll(list);
		}
		if(casing.getSource() == CasingType.SLEEVE_762) {
			TextureManager.bind(casingSet);
			model762.drawAll(list);
		}
		if( casing.getSource() == CasingType.SLEEVE_44) {
			TextureManager.bind(casingSet);
			model44.drawAll(list);
		}
		if( casing.getSource() == CasingType.SLEEVE_1270) {
			TextureManager.bind(casingSet);
			model1270.drawAll(list);
		}
		if( casing.getSource() == CasingType.SLEEVE_127) {
			TextureManager.bind(casingSet);
			model127.drawAll(list);
		}
	
		// The matrix is popped before GlState.end closes the block.
		GL.glPopMatrix();

		TextureManager.activateBaseUnit();
		GlState.end();
	}

	@Override
	public ResourceLocation getTexture(Entity entity) {
		return null;
	}
}
