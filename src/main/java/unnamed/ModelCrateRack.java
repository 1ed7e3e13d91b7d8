/*
 * Builds a static 12-part model on a 512-by-256 texture: a long shell with a baseplate, a lid, six
 * ribs and three blocks at the same height. The constructor fills shared static part fields.
 * render(Entity, ...) runs the superclass step and then draws each part at the given scale.
 * renderScaled draws the same list at 0.0625, and the no-argument render forwards to it.
 */
package unnamed;

public class ModelCrateRack extends MobModel
{
	/**
	 * These fields are static, so every instance shares them. Each new ModelCrateRack replaces
	 * them, and any instance then draws whichever parts were built last.
	 */
	public static ModelPart baseplate;
	public static ModelPart shell;
	public static ModelPart ribFront;
	public static ModelPart ribSecond;
	public static ModelPart ribThird;
	public static ModelPart ribFourth;
	public static ModelPart ribRear;
	public static ModelPart lid;
	public static ModelPart handle;
	public static ModelPart ribBack;
	public static ModelPart sideLeft;
	public static ModelPart sideRight;

	public ModelCrateRack()
	{
		textureWidth = 512;
		textureHeight = 256;
		baseplate = new ModelPart(this, 168, 176);
		baseplate.addBox(0F, 0F, 0F, 10, 2, 78);
		baseplate.setRotationPoint(-5F, 5F, -39F);
		baseplate.setTextureSize(512, 256);
		baseplate.mirror = true;
		setPartOffset(baseplate, 0F, 0F, 0F);
		// The box starts at local z 1, so from rotation point z -40 the shell spans z -39 to 39.
		// That is the same 78-long range as baseplate and lid.
		shell = new ModelPart(this, 344, 115);
		shell.addBox(0F, 0F, 1F, 6, 63, 78);
		shell.setRotationPoint(-3F, -39F, -40F);
		shell.setTextureSize(512, 256);
		shell.mirror = true;
		setPartOffset(shell, 0F, 0F, 0F);
		// The six 8 by 20 by 7 ribs sit at z 27, 15, 3, -10, -22 and -34 (ribBack). They are 12
		// apart except for the 13-unit gap from 3 to -10.
		ribFront = new ModelPart(this, 0, 115);
		ribFront.addBox(0F, 0F, 0F, 8, 20, 7);
		ribFront.setRotationPoint(-4F, -4F, 27F);
		ribFront.setTextureSize(512, 256);
		ribFront.mirror = true;
		setPartOffset(ribFront, 0F, 0F, 0F);
		ribSecond = new ModelPart(this, 31, 115);
		ribSecond.addBox(0F, 0F, 0F, 8, 20, 7);
		ribSecond.setRotationPoint(-4F, -4F, 15F);
		ribSecond.setTextureSize(512, 256);
		ribSecond.mirror = true;
		setPartOffset(ribSecond, 0F, 0F, 0F);
		ribThird = new ModelPart(this, 61, 115);
		ribThird.addBox(0F, 0F, 0F, 8, 20, 7);
		ribThird.setRotationPoint(-4F, -4F, 3F);
		ribThird.setTextureSize(512, 256);
		ribThird.mirror = true;
		setPartOffset(ribThird, 0F, 0F, 0F);
		ribFourth = new ModelPart(this, 91, 115);
		ribFourth.addBox(0F, 0F, 0F, 8, 20, 7);
		ribFourth.setRotationPoint(-4F, -4F, -10F);
		ribFourth.setTextureSize(512, 256);
		ribFourth.mirror = true;
		setPartOffset(ribFourth, 0F, 0F, 0F);
		ribRear = new ModelPart(this, 121, 115);
		ribRear.addBox(0F, 0F, 0F, 8, 20, 7);
		ribRear.setRotationPoint(-4F, -4F, -22F);
		ribRear.setTextureSize(512, 256);
		ribRear.mirror = true;
		setPartOffset(ribRear, 0F, 0F, 0F);
		lid = new ModelPart(this, 340, 27);
		lid.addBox(0F, 0F, 0F, 8, 10, 78);
		lid.setRotationPoint(-4F, -14F, -39F);
		lid.setTextureSize(512, 256);
		lid.mirror = true;
		setPartOffset(lid, 0F, 0F, 0F);
		// handle, sideLeft and sideRight share the y range -34 to -14 and sit at z -4, 21 and -28.
		handle = new ModelPart(this, 30, 87);
		handle.addBox(0F, 0F, 0F, 8, 20, 8);
		handle.setRotationPoint(-4F, -34F, -4F);
		handle.setTextureSize(512, 256);
		handle.mirror = true;
		setPartOffset(handle, 0F, 0F, 0F);
		ribBack = new ModelPart(this, 151, 115);
		ribBack.addBox(0F, 0F, 0F, 8, 20, 7);
		ribBack.setRotationPoint(-4F, -4F, -34F);
		ribBack.setTextureSize(512, 256);
		ribBack.mirror = true;
		setPartOffset(ribBack, 0F, 0F, 0F);
		sideLeft = new ModelPart(this, 0, 88);
		sideLeft.addBox(0F, 0F, 0F, 8, 20, 7);
		sideLeft.setRotationPoint(-4F, -34F, 21F);
		sideLeft.setTextureSize(512, 256);
		sideLeft.mirror = true;
		setPartOffset(sideLeft, 0F, 0F, 0F);
		sideRight = new ModelPart(this, 62, 88);
		sideRight.addBox(0F, 0F, 0F, 8, 20, 7);
		sideRight.setRotationPoint(-4F, -34F, -28F);
		sideRight.setTextureSize(512, 256);
		sideRight.mirror = true;
		setPartOffset(sideRight, 0F, 0F, 0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		baseplate.render(scale);
		shell.render(scale);
		ribFront.render(scale);
		ribSecond.render(scale);
		ribThird.render(scale);
		ribFourth.render(scale);
		ribRear.render(scale);
		lid.render(scale);
		handle.render(scale);
		ribBack.render(scale);
		sideLeft.render(scale);
		sideRight.render(scale);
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

	/**
	 * Uses the literal 1/16 scale on each call. Keep this list matched with render(Entity, ...) so
	 * both paths draw the same parts.
	 */
	public void renderScaled()
	{
		baseplate.render(0.0625F);
		shell.render(0.0625F);
		ribFront.render(0.0625F);
		ribSecond.render(0.0625F);
		ribThird.render(0.0625F);
		ribFourth.render(0.0625F);
		ribRear.render(0.0625F);
		lid.render(0.0625F);
		handle.render(0.0625F);
		ribBack.render(0.0625F);
		sideLeft.render(0.0625F);
		sideRight.render(0.0625F);
	}
}
