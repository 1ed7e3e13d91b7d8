/*
 * A biped whose head is rebuilt in villager shape and whose arms are held forward. The constructor
 * replaces the superclass head with one of two layouts chosen by shortTexture. setRotationAngles
 * runs the biped pose first, then overwrites both arms with a fixed forward pitch plus attack
 * swing and idle sway.
 */
package unnamed;

public class VillagerModel extends BipedModel {
	public VillagerModel() {
		this(0F, 0F, false);
	}
	
	public VillagerModel(float size, float headY, boolean shortTexture) {
		// shortTexture picks a 64x32 texture; otherwise 64x64.
		super(size, 0F, 64, shortTexture ? 32 : 64);
		if (shortTexture) {
			this.head = new ModelPart(this, 0, 0);
			// Short layout: an 8x6x8 head box with no nose box.
			this.head.addInflatedBox(-4F, -10F, -4F, 8, 6, 8, size);
			this.head.setRotationPoint(0F, 0F + headY, 0F);
		} else {
			this.head = new ModelPart(this);
			this.head.setRotationPoint(0F, 0F + headY, 0F);
			// Tall layout: an 8x10x8 head from row 32, plus a 2x4x2 box in front as a nose.
			this.head.setTextureOffset(0, 32).addInflatedBox(-4F, -10F, -4F, 8, 10, 8, size);
			this.head.setTextureOffset(24, 32).addInflatedBox(-1F, -3F, -6F, 2, 4, 2, size);
		}
	}
	
	/**
	 * Returns 10 in both layouts, although the short head box is 6 tall.
	 */
	public int getHeadHeight() {
		return 10;
	}
	
	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		float swing = MathHelper.sin(this.swingProgress * (float)Math.PI);
		float easedSwing = MathHelper.sin((1.0F - (1.0F - this.swingProgress) * (1.0F - this.swingProgress)) * (float)Math.PI);
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftArm.rotateAngleZ = 0.0F;
		// At rest each arm turns 0.1 inward; at full swing (1) the right arm reaches 0.5 and the
		// left -0.5.
		this.rightArm.rotateAngleY = -(0.1F - swing * 0.6F);
		this.leftArm.rotateAngleY = 0.1F - swing * 0.6F;
		this.rightArm.rotateAngleX = -1.5707964F;
		this.leftArm.rotateAngleX = -1.5707964F;
		// At swingProgress 0.5: swing = 1 and easedSwing = sin(0.75π) ≈ 0.707, so the arm pitch
		// drops by 1.2 - 0.283 = 0.917, to about -2.488.
		this.rightArm.rotateAngleX -= swing * 1.2F - easedSwing * 0.4F;
		this.leftArm.rotateAngleX -= swing * 1.2F - easedSwing * 0.4F;
		this.rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		this.leftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
	}
}
