/*
 * Holds five snout shapes as children and shows one at a time. initData hides every part whose
 * index differs from the "snout" variant, tints the whole model and picks its texture.
 * setRotationAngles is empty, so each shape keeps its constructor pose.
 */
package unnamed;

public class SnoutModel2 extends AbstractEntityRenderer {
	
	public ModelPart snoutFront;
	public ModelPart snoutMiddle;
	public ModelPart snoutBack;
	public ModelPart snoutBase;
	public ModelPart snoutTip;
	
	public SnoutModel2 (HorseEntity model) {
		super(model);
		
		// The front, middle and back boxes are 1, 2 and 3 deep and pivot at z -5, -6 and -7. All
		// three therefore end at z -4, and a deeper box reaches only further toward -Z.
		snoutFront = new ModelPart(model, 24, 0);
		snoutFront.setTextureSize(64, 32);
		snoutFront.addBox(0.0F, 0.0F, 0.0F, 4, 3, 1);
		snoutFront.setRotationPoint(-2.0F, -3.0F, -5.0F);
		addChild(snoutFront);
		
		snoutMiddle = new ModelPart(model, 24, 0);
		snoutMiddle.setTextureSize(64, 32);
		snoutMiddle.addBox(0.0F, 0.0F, 0.0F, 4, 3, 2);
		snoutMiddle.setRotationPoint(-2.0F, -3.0F, -6.0F);
		addChild(snoutMiddle);

		snoutBack = new ModelPart(model, 24, 0);
		snoutBack.setTextureSize(64, 32);
		snoutBack.addBox(0.0F, 0.0F, 0.0F, 4, 3, 3);
		snoutBack.setRotationPoint(-2.0F, -3.0F, -7.0F);
		addChild(snoutBack);
		
		// With box origin (1, 1, 0) and pivot (-3, -4, -5), the base box covers x -2..2 and y
		// -3..-1, the same width as the three boxes above.
		snoutBase = new ModelPart(model, 24, 0);
		snoutBase.setTextureSize(64, 32);
		snoutBase.addBox(1.0F, 1.0F, 0.0F, 4, 2, 1);
		snoutBase.setRotationPoint(-3.0F, -4.0F, -5.0F);
		addChild(snoutBase);
		
		// Placed relative to snoutBase's pivot, this 2×1×1 box spans x -1..1 and y -1..0, directly
		// below the base box.
		ModelPart snoutBaseChild = new ModelPart(model, 24, 3);
		snoutBaseChild.setTextureSize(64, 32);
		snoutBaseChild.addBox(2.0F, 3.0F, 0.0F, 2, 1, 1);
		snoutBaseChild.setRotationPoint(0.0F, 0.0F, 0.0F);
		snoutBase.addChild(snoutBaseChild);
		
		// Pivots at z -4, where the front, middle and back boxes end.
		snoutTip = new SnoutModel(model);
		snoutTip.setTextureSize(64, 32);
		snoutTip.setRotationPoint(0.0F, 0.0F, -4.0F);
		addChild(snoutTip);
	}
	
	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entityIn) 
	{
		
	}

	@Override
	public void initData(CosmeticData data) {
		HorseData snout = data.getPart("snout");
		if (snout == null) {
			isHidden = true;
			return;
		}
		this.tintColor = snout.color;
		this.isHidden = false;
		// only the part matching the selected variant is shown
		this.snoutFront.isHidden = (snout.variant != 0);
		this.snoutMiddle.isHidden = (snout.variant != 1);
		this.snoutBack.isHidden = (snout.variant != 2);
		this.snoutBase.isHidden = (snout.variant != 3);
		this.snoutTip.isHidden = (snout.variant != 4);
		// When missingTexture is set, overrideTexture is cleared to null rather than left at an
		// earlier texture.
		if (!snout.missingTexture)
			this.overrideTexture = snout.getTexture();
		else
			this.overrideTexture = null;
	}
	
}
