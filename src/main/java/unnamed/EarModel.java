/*
 * Builds two alternative ear shapes under one renderer: a group of four scaled flat quads, and a
 * pair of box ears. initData reads the "ears" entry and hides the renderer when that entry is
 * absent. Otherwise the variant picks which group to show, while color and texture apply to the
 * renderer as a whole.
 */
package unnamed;

public class EarModel extends AbstractEntityRenderer {

	/**
	 * Field initializers run after super(horse) returns, so owner here is whatever the superclass
	 * constructor assigned.
	 */
	public ModelPart earBase = new ModelPart(owner);
	
	public ModelPart earTips;
	
	public EarModel(HorseEntity horse) {
		super(horse);
		
		// First variant, built from flat quads:
		addPart(earBase);
		DisplayListQuad quad = new DisplayListQuad(owner, 56, 0, 8, 4, 64, 32);
		quad.setRotationPoint(-7.44F, -7.3F, -0F);
		quad.setScaleXY(.234F, .234F);
		quad.setScaleZ(1.16F);
		earBase.addChild(quad);
		quad = new DisplayListQuad(owner, 56, 0, 8, 4, 64, 32);
		quad.setRotationPoint(7.44F, -7.3F, 1.15F);
		quad.setScaleXY(.234F, .234F);
		// A half turn about Y makes this quad face opposite to its partner at -7.44. Pivot depths
		// step through 0, 1.15, 1.14 and 2.31 across the four quads.
		setRotation(quad, 0, (float)Math.PI, 0);
		quad.setScaleZ(1.16F);
		earBase.addChild(quad);
		quad = new DisplayListQuad(owner, 56, 4, 8, 4, 64, 32);
		quad.setRotationPoint(-7.44F, -7.3F, 1.14F);
		quad.setScaleXY(.234F, .234F);
		quad.setScaleZ(1.16F);
		earBase.addChild(quad);
		quad = new DisplayListQuad(owner, 56, 4, 8, 4, 64, 32);
		quad.setRotationPoint(7.44F, -7.3F, 2.31F);
		quad.setScaleXY(.234F, .234F);
		setRotation(quad, 0, (float)Math.PI, 0);
		quad.setScaleZ(1.16F);
		earBase.addChild(quad);
		
		// Second variant, the ear tips:
		earTips = new ModelPart(owner);
		addPart(earTips);
		ModelPart ear = new ModelPart(owner, 56, 0);
		// Only this box is mirrored, so both ears take texture region (56, 0), one of them
		// flipped.
		ear.mirror = true;
		ear.addBox(-1.466667F, -4F, 0F, 3, 7, 1);
		ear.setRotationPoint(2.533333F, -11F, 0F);
		earTips.addChild(ear);
		ear = new ModelPart(owner, 56, 0);
		ear.addBox(-1.5F, -4F, 0F, 3, 7, 1);
		ear.setRotationPoint(-2.466667F, -11F, 0F);
		earTips.addChild(ear);
	}

	@Override
	public void initData(CosmeticData data) {
		HorseData piece = data.getPart("ears");
		if (piece == null) {
			isHidden = true;
		} else {
			isHidden = false;
			tintColor = piece.color;
			// Variant 0 shows only the quad ears and variant 1 only the box ears. Any other value
			// hides both groups while the renderer itself stays visible.
			earBase.isHidden = (piece.variant != 0);
			earTips.isHidden = (piece.variant != 1);
			if (!piece.missingTexture) overrideTexture = piece.getTexture();
			else overrideTexture = null;
		}
	}
}
