/*
 * A stack of eleven boxes on a 64x32 texture, all sampling texture offset (0, 0): six slabs fill y
 * 10 to 24, and a stepped run of four parts plus one clasp sit to the sides. render draws the
 * superclass parts, then sets angles with the entity passed first, then draws all eleven boxes.
 */
package unnamed;

public class ModelHarness extends MobModel {

	public ModelHarness() {
		this.textureWidth = 64;
		this.textureHeight = 32;
		this.leftClasp = new ModelPart(this, 0, 0);
		this.leftClasp.addBox(0.0F, 0.0F, 0.0F, 1, 2, 4);
		this.leftClasp.setRotationPoint(-7.0F, 12.0F, -2.0F);
		// Each step outward is one unit further along x and smaller: 1x5x6, 1x4x5, 1x3x4 and
		// 1x2x2. Their z ranges of -3..3, -2.5..2.5, -2..2 and -1..1 keep all of them centred on z
		// 0.
		this.leftStrap = new ModelPart(this, 0, 0);
		this.leftStrap.addBox(0.0F, 0.0F, 0.0F, 1, 5, 6);
		this.leftStrap.setRotationPoint(6.0F, 10.0F, -3.0F);
		this.leftPad = new ModelPart(this, 0, 0);
		this.leftPad.addBox(0.0F, 0.0F, 0.0F, 1, 4, 5);
		this.leftPad.setRotationPoint(7.0F, 10.0F, -2.5F);
		this.leftTip = new ModelPart(this, 0, 0);
		this.leftTip.addBox(0.0F, 0.0F, 0.0F, 1, 3, 4);
		this.leftTip.setRotationPoint(8.0F, 10.0F, -2.0F);
		this.leftEnd = new ModelPart(this, 0, 0);
		this.leftEnd.addBox(0.0F, 0.0F, 0.0F, 1, 2, 2);
		this.leftEnd.setRotationPoint(9.0F, 10.0F, -1.0F);
		// The slabs stack without gaps: frontPlate covers y 10 to 12, frontBase 12 to 16,
		// middleLid 16 to 17, rearBlock 17 to 20, middleBase 20 to 22 and rearBase 22 to 24.
		this.frontBase = new ModelPart(this, 0, 0);
		this.frontBase.addBox(0.0F, 0.0F, 0.0F, 12, 4, 7);
		this.frontBase.setRotationPoint(-6.0F, 12.0F, -3.5F);
		this.frontPlate = new ModelPart(this, 0, 0);
		this.frontPlate.addBox(0.0F, 0.0F, 0.0F, 14, 2, 9);
		this.frontPlate.setRotationPoint(-8.0F, 10.0F, -4.5F);
		this.middleLid = new ModelPart(this, 0, 0);
		this.middleLid.addBox(0.0F, 0.0F, 0.0F, 10, 1, 6);
		this.middleLid.setRotationPoint(-5.0F, 16.0F, -3.0F);
		this.middleBase = new ModelPart(this, 0, 0);
		this.middleBase.addBox(0.0F, 0.0F, 0.0F, 10, 2, 7);
		this.middleBase.setRotationPoint(-5.0F, 20.0F, -3.5F);
		this.rearBlock = new ModelPart(this, 0, 0);
		this.rearBlock.addBox(0.0F, 0.0F, 0.0F, 8, 3, 4);
		this.rearBlock.setRotationPoint(-4.0F, 17.0F, -2.0F);
		this.rearBase = new ModelPart(this, 0, 0);
		this.rearBase.addBox(0.0F, 0.0F, 0.0F, 14, 2, 10);
		this.rearBase.setRotationPoint(-7.0F, 22.0F, -5.0F);
	}

	ModelPart leftClasp;
	ModelPart leftStrap;
	ModelPart leftPad;
	ModelPart leftTip;
	ModelPart leftEnd;
	ModelPart frontBase;
	ModelPart frontPlate;
	ModelPart middleLid;
	ModelPart middleBase;
	ModelPart rearBlock;
	ModelPart rearBase;


	@Override
	public void render(Entity entity, float limbSwing, float prevLimbSwing, float tickTotal,
			float headYaw, float headPitch, float scale) {

		super.render(entity, limbSwing, prevLimbSwing, tickTotal, headYaw, headPitch, scale);
		this.setRotationAngles(entity, limbSwing, prevLimbSwing, tickTotal, headYaw, headPitch, scale);
		this.leftClasp.render(scale);
		this.leftStrap.render(scale);
		this.leftPad.render(scale);
		this.leftTip.render(scale);
		this.leftEnd.render(scale);
		this.frontBase.render(scale);
		this.frontPlate.render(scale);
		this.middleLid.render(scale);
		this.middleBase.render(scale);
		this.rearBlock.render(scale);
		this.rearBase.render(scale);
	}

}
