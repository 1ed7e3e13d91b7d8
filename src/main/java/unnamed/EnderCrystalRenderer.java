package unnamed;

public class EnderCrystalRenderer extends EntityRenderer 
{
	public static ResourceLocation END_CRYSTAL_TEXTURE = new ResourceLocation("textures/entity/endercrystal/endercrystal.png");

	public MobModel model2;

	public EnderCrystalRenderer()
	{
		shadowSize = 0.5F;
		model2 = new EnderCrystalModel(0.0F, true);
	}

	public void renderCrystal(TntPrimed crystal, double d, double d1, double d2, float f, float f1)
	{
		float f2 = (float)crystal.age + f1;
		GL.glPushMatrix();
		GL.glTranslatef((float)d, (float)d1, (float)d2);
		bindTexture(END_CRYSTAL_TEXTURE);
		// Bob value between 0 and 1; after f3+f3², it lies between 0 and 2.
		float f3 = MathHelper.sin(f2 * 0.2F) / 2.0F + 0.5F;
		f3 = f3 + f3 * f3;
		// 0.0625 is 1/16, the model unit scale.
		model2.render(crystal, 0.0F, f2 * 3.0F, f3 * 0.2F, 0.0F, 0.0F, 0.0625F);
		GL.glPopMatrix();
	}

	public ResourceLocation getCrystalTexture(TntPrimed crystal)
	{
		return END_CRYSTAL_TEXTURE;
	}

	@Override
	public ResourceLocation getTexture(Entity entity) {
		return this.getCrystalTexture((TntPrimed)entity);
	}

	@Override
	public void doRender(Entity entity, double d, double d1, double d2, float f, float f1) {
		renderCrystal((TntPrimed)entity, d, d1, d2, f, f1);
	}
}
