/*
 * Renders an ender crystal at the given offset with the crystal texture. The model gets two
 * animation values built from the entity age plus partialTicks, so the motion stays smooth between
 * ticks.
 */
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

	public void renderCrystal(TntPrimed crystal, double x, double y, double z, float yaw, float partialTicks)
	{
		float ticks = (float)crystal.age + partialTicks;
		GL.glPushMatrix();
		GL.glTranslatef((float)x, (float)y, (float)z);
		bindTexture(END_CRYSTAL_TEXTURE);
		// Bob value between 0 and 1; after bob+bob², it lies between 0 and 2.
		float bob = MathHelper.sin(ticks * 0.2F) / 2.0F + 0.5F;
		bob = bob + bob * bob;
		// A peak bob of 2 becomes 0.4 here; 0.0625 goes in as the last model argument.
		model2.render(crystal, 0.0F, ticks * 3.0F, bob * 0.2F, 0.0F, 0.0F, 0.0625F);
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
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		renderCrystal((TntPrimed)entity, x, y, z, yaw, partialTicks);
	}
}
