/*
 * Extends the villager model with a second, smaller nose box and a stacked hat of three tilted
 * boxes that sit on the head. It then animates the nose on every frame. The constructor builds a
 * chain of parts: nose2 hangs under nose, hat under head, base_hat under hat, upper_hat under
 * base_hat, and small_upper_hat under upper_hat, so each tilt adds to its parent's.
 * setRotationAngles lets the superclass pose the model first, then replaces the nose pivot and
 * angles. The isCrouching flag, which callers set before posing, swaps the wobble pitch and pivot
 * for a fixed pose.
 */
package unnamed;

public class CrouchingHeadModel extends ModelVillager {
	public boolean isCrouching;
	public ModelPart nose2;
	
	public ModelPart hat;
	
	public CrouchingHeadModel(float scale) {
		// Texture is 64 by 128, and every added part is given the same size so its offsets line
		// up. The hat boxes use offsets from row 64 down, in the lower half.
		super(scale, 0F, 64, 128);
		this.nose2 = new ModelPart(this).setTextureSize(64, 128);
		this.nose2.setRotationPoint(0F, 0F - 2F, 0F);
		// A negative inflation of -0.25 shrinks this 1x1x1 box to half a unit per side.
		this.nose2.setTextureOffset(0, 0).addInflatedBox(0.0F, 3.0F, -6.75F, 1, 1, 1, -0.25F);
		// Attached to nose, so this part follows every nose rotation set in setRotationAngles.
		this.nose.addChild(this.nose2);
		
		this.hat = new ModelPart(this).setTextureSize(64, 128);
		// With the pivot at x and z of -5, the 10x10 box starting at 0 spans -5..5, centred over
		// the head.
		this.hat.setRotationPoint(-5F, -10.03125F, -5F);
		this.hat.setTextureOffset(0, 64).addBox(0F, 0F, 0F, 10, 2, 10);
		this.head.addChild(this.hat);
		
		ModelPart base_hat = new ModelPart(this).setTextureSize(64, 128);
		base_hat.setRotationPoint(1.75F, -4F, 2F);
		base_hat.setTextureOffset(0, 76).addBox(0F, 0F, 0F, 7, 4, 7);
		// Each hat level doubles its parent's tilt: about -3, -6 and -12 degrees on X and 1.5, 3
		// and 6 on Z, and these add up down the chain.
		base_hat.rotateAngleX = -0.05235988F;
		base_hat.rotateAngleZ = 0.02617994F;
		this.hat.addChild(base_hat);
		
		ModelPart upper_hat = new ModelPart(this).setTextureSize(64, 128);
		upper_hat.setRotationPoint(1.75F, -4F, 2F);
		upper_hat.setTextureOffset(0, 87).addBox(0F, 0F, 0F, 4, 4, 4);
		upper_hat.rotateAngleX = -0.10471976F;
		upper_hat.rotateAngleZ = 0.05235988F;
		base_hat.addChild(upper_hat);
		
		ModelPart small_upper_hat = new ModelPart(this).setTextureSize(64, 128);
		small_upper_hat.setRotationPoint(1.75F, -2F, 2F);
		small_upper_hat.setTextureOffset(0, 95).addInflatedBox(0F, 0F, 0F, 1, 2, 1, 0.25F);
		small_upper_hat.rotateAngleX = -0.20943952F;
		small_upper_hat.rotateAngleZ = 0.10471976F;
		upper_hat.addChild(small_upper_hat);
	}

	@Override
	public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		super.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		// The pivot is zeroed on every call so a crouch offset from an earlier frame does not stay
		// once isCrouching is false.
		this.nose.rotationPointX = 0F;
		this.nose.rotationPointY = 0F;
		this.nose.rotationPointZ = 0F;
		// nose wobble speed differs per entity
		float wobbleRate = 0.01F * (entity.getEntityId() % 10);
		this.nose.rotateAngleX = MathHelper.sin(entity.ticksExisted * wobbleRate) * 4.5F * (float)Math.PI / 180.0F;
		this.nose.rotateAngleY = 0.0F;
		this.nose.rotateAngleZ = MathHelper.cos(entity.ticksExisted * wobbleRate) * 2.5F * (float)Math.PI / 180.0F;
		// Crouching overrides only pitch and pivot; the Z wobble set above still applies.
		if (this.isCrouching) {
			this.nose.rotateAngleX = -0.9F;
			this.nose.rotationPointZ = -3F/32F;
			this.nose.rotationPointY = 6F/32F;
		}
	}
}
