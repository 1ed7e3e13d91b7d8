/*
 * Draws two wing quads, the left one mirrored, pivoting on either side of x 0 with opposite yaw
 * and roll. setRotationAngles resets the X and Z angles to the constructor values each frame. It
 * then adds either a slow idle sway or a faster flap whose strength grows with limb movement.
 * initData shows or hides the pair from the "wings" part.
 */
package unnamed;

public class WingsModel extends AbstractEntityRenderer {

	public DisplayListQuad leftWing;
	public DisplayListQuad rightWing;
	
	public WingsModel (HorseEntity model) {
		super(model);
		leftWing = new DisplayListQuad(model, 48.0F, 32.0F, 16, 32, 64.0F, 32.0F);
		leftWing.mirror = true;
		leftWing.setRotationPoint(2.0F, 4.0F, 2.0F);
		leftWing.setOffset(-16.0F, -12.0F);
		setRotation(leftWing, 0.7141593F, -0.5235988F, -0.5090659F);
		addChild(leftWing);
		rightWing = new DisplayListQuad(model, 48.0F, 32.0F, 16, 32, 64.0F, 32.0F);
		rightWing.setRotationPoint(-2.0F, 4.0F, 2.0F);
		rightWing.setOffset(-16.0F, -12.0F);
		setRotation(rightWing, 0.7141593F, 0.5235988F, 0.5090659F);
		addChild(rightWing);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entityIn)
	{
		// These resets must come before the += lines below, or the angles would grow every frame.
		// Y keeps its constructor value of ±0.5235988 because nothing here changes it.
		rightWing.rotateAngleX = 0.7141593F;
		rightWing.rotateAngleZ = 0.5090659F;
		leftWing.rotateAngleX = 0.7141593F;
		leftWing.rotateAngleZ = -0.5090659F;
		
		// Peaks at 0.4 × limbSwingAmount, and is 0 when the amount is 0. The next line casts
		// entityIn to Context2, so any other entity type throws ClassCastException.
		float flap = Math.abs(MathHelper.sin(limbSwing * 0.033F + (float) Math.PI) * 0.4F) * limbSwingAmount;
		// idle sway unless airborne without flying or moving fast enough to flap
		if ((((Context2) entityIn).abilities.flying || entityIn.onGround) && !(flap > 0.1)) {
            // cos(ageInTicks * 0.09) * 0.05 + 0.05 stays within 0 to 0.1, so each wing only opens
            // outward by up to 0.1 radians. The opposite signs keep the motion symmetric.
            this.leftWing.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
            this.rightWing.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
            this.leftWing.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
            this.rightWing.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
        } else {
        	// The amplitude grows with flap: flap 0.2 gives a = 0.65, so each angle moves by up to
        	// 0.5 × 0.65 = 0.325 radians.
        	float a = 0.55F + 0.5F * flap;
			float sin = MathHelper.sin(ageInTicks * 0.67F);
			this.rightWing.rotateAngleZ += sin * 0.5F * a;
			this.rightWing.rotateAngleX += sin * 0.5F * a;
			this.leftWing.rotateAngleZ -= sin * 0.5F * a;
			this.leftWing.rotateAngleX += sin * 0.5F * a;
        }
	}
	
	@Override
	public void initData(CosmeticData data) {
		HorseData wings = data.getPart("wings");
		if (wings == null) {
			isHidden = true;
			return;
		}
		this.tintColor = wings.color;
		this.isHidden = false;
		// When missingTexture is set, the override texture is cleared to null instead of keeping
		// an earlier one.
		if (!wings.missingTexture)
			this.overrideTexture = wings.getTexture();
		else
			this.overrideTexture = null;
	}
	
}
