/*
 * Builds a static model on a 512-by-256 texture from three thin parts. render(Entity, ...) draws
 * them after the superclass step. renderScaled draws them at a fixed 0.0625, and the no-argument
 * render forwards to it.
 */
package unnamed;

public class ModelPanelSet extends MobModel
{
	ModelPart panelTop;
	ModelPart panelFront;
	ModelPart panelBack;
	ModelPart panelBase;

	public ModelPanelSet()
	{
		textureWidth = 512;
		textureHeight = 256;
		// Because of the local z start of 1, panelFront covers z 39 to 40 and panelBack covers z
		// -40 to -39. panelBase's 78-long strip fills z -39 to 39 between them along their y -40
		// edge.
		panelFront = new ModelPart(this, 34, 0);
		panelFront.addBox(0F, 0F, 1F, 16, 64, 1);
		panelFront.setRotationPoint(-8F, -40F, 38F);
		panelFront.setTextureSize(512, 256);
		panelFront.mirror = true;
		setPartOffset(panelFront, 0F, 0F, 0F);
		panelBack = new ModelPart(this, 0, 0);
		panelBack.addBox(0F, 0F, 1F, 16, 64, 1);
		panelBack.setRotationPoint(-8F, -40F, -41F);
		panelBack.setTextureSize(512, 256);
		panelBack.mirror = true;
		setPartOffset(panelBack, 0F, 0F, 0F);
		panelBase = new ModelPart(this, 68, 0);
		panelBase.addBox(0F, 0F, 1F, 16, 1, 78);
		panelBase.setRotationPoint(-8F, -40F, -40F);
		panelBase.setTextureSize(512, 256);
		panelBase.mirror = true;
		setPartOffset(panelBase, 0F, 0F, 0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		panelFront.render(scale);
		panelBack.render(scale);
		panelBase.render(scale);
	}

	private void setPartOffset(ModelPart part, float rotateAngleX, float rotateAngleY, float rotateAngleZ)
	{
		part.rotateAngleX = rotateAngleX;
		part.rotateAngleY = rotateAngleY;
		part.rotateAngleZ = rotateAngleZ;
	}

	/**
	 * Second name of renderScaled.
	 */
	public void render()
	{
		this.renderScaled();
	}

	public void renderScaled()
	{
		panelFront.render(0.0625F);
		panelBack.render(0.0625F);
		panelBase.render(0.0625F);
	}
}
