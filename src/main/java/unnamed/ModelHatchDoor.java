/*
 * Builds a static eight-part model on a 512-by-256 texture shaped as a framed panel. hull is in
 * the middle, hullCap and lowerRail lie at its low-y and high-y edges, and rearPanel and upperRail
 * lie at its two z ends. A column of postNorth, frontPanel and postSouth crosses its centre.
 * render(Entity, ...) runs the superclass step and then draws the parts at the caller's scale.
 * renderScaled draws them at 0.0625 in a different order, and this model has no no-argument render
 * alias.
 */
package unnamed;

public class ModelHatchDoor extends MobModel
{
	ModelPart hull;
	ModelPart hullCap;
	ModelPart postNorth;
	ModelPart postSouth;
	ModelPart frontPanel;
	ModelPart rearPanel;
	ModelPart lowerRail;
	ModelPart upperRail;

	public ModelHatchDoor()
	{
		textureWidth = 512;
		textureHeight = 256;
		// Every box here starts at local z 1, so hull spans z -33 to 33 and y -33 to 12. The other
		// parts are placed to meet these edges.
		hull = new ModelPart(this, 366, 145);
		hull.addBox(0F, 0F, 1F, 7, 45, 66);
		hull.setRotationPoint(-3F, -33F, -34F);
		hull.setTextureSize(512, 256);
		hull.mirror = true;
		setPartOffset(hull, 0F, 0F, 0F);
		hullCap = new ModelPart(this, 338, 0);
		hullCap.addBox(0F, 0F, 1F, 9, 6, 78);
		hullCap.setRotationPoint(-4F, -39F, -40F);
		hullCap.setTextureSize(512, 256);
		hullCap.mirror = true;
		setPartOffset(hullCap, 0F, 0F, 0F);
		// postNorth (y -33 to -13), frontPanel (-13 to -7) and postSouth (-7 to 13) stack end to
		// end along y.
		postNorth = new ModelPart(this, 300, 51);
		postNorth.addBox(0F, 0F, 1F, 9, 20, 6);
		postNorth.setRotationPoint(-4F, -33F, -4F);
		postNorth.setTextureSize(512, 256);
		postNorth.mirror = true;
		setPartOffset(postNorth, 0F, 0F, 0F);
		postSouth = new ModelPart(this, 300, 77);
		postSouth.addBox(0F, 0F, 1F, 9, 20, 6);
		postSouth.setRotationPoint(-4F, -7F, -4F);
		postSouth.setTextureSize(512, 256);
		postSouth.mirror = true;
		setPartOffset(postSouth, 0F, 0F, 0F);
		frontPanel = new ModelPart(this, 193, 184);
		frontPanel.addBox(0F, 0F, 1F, 9, 6, 66);
		frontPanel.setRotationPoint(-4F, -13F, -34F);
		frontPanel.setTextureSize(512, 256);
		frontPanel.mirror = true;
		setPartOffset(frontPanel, 0F, 0F, 0F);
		rearPanel = new ModelPart(this, 300, 0);
		rearPanel.addBox(0F, 0F, 1F, 9, 45, 6);
		rearPanel.setRotationPoint(-4F, -33F, -40F);
		rearPanel.setTextureSize(512, 256);
		rearPanel.mirror = true;
		setPartOffset(rearPanel, 0F, 0F, 0F);
		// This overrides the true set just above, so rearPanel is the only part whose mirror flag
		// ends false.
		rearPanel.mirror = false;
		lowerRail = new ModelPart(this, 0, 166);
		lowerRail.addBox(0F, 0F, 1F, 9, 12, 78);
		lowerRail.setRotationPoint(-4F, 12F, -40F);
		lowerRail.setTextureSize(512, 256);
		lowerRail.mirror = true;
		setPartOffset(lowerRail, 0F, 0F, 0F);
		upperRail = new ModelPart(this, 270, 0);
		upperRail.addBox(0F, 0F, 1F, 9, 45, 6);
		upperRail.setRotationPoint(-4F, -33F, 32F);
		upperRail.setTextureSize(512, 256);
		upperRail.mirror = true;
		setPartOffset(upperRail, 0F, 0F, 0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		hull.render(scale);
		hullCap.render(scale);
		postNorth.render(scale);
		postSouth.render(scale);
		frontPanel.render(scale);
		rearPanel.render(scale);
		lowerRail.render(scale);
		upperRail.render(scale);
	}

	private void setPartOffset(ModelPart part, float rotateAngleX, float rotateAngleY, float rotateAngleZ)
	{
		part.rotateAngleX = rotateAngleX;
		part.rotateAngleY = rotateAngleY;
		part.rotateAngleZ = rotateAngleZ;
	}

	/**
	 * The draw order differs from render(Entity, ...), but it covers the same eight parts.
	 */
	public void renderScaled()
	{
		hullCap.render(0.0625F);
		hull.render(0.0625F);
		upperRail.render(0.0625F);
		lowerRail.render(0.0625F);
		frontPanel.render(0.0625F);
		postSouth.render(0.0625F);
		rearPanel.render(0.0625F);
		postNorth.render(0.0625F);
	}
}
