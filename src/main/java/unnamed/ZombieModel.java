/*
 * A biped whose arms are held forward. The constructors only pick the inflation and texture size.
 * setRotationAngles runs the biped pose, then overwrites both arms with the same arithmetic as
 * VillagerModel.
 */
package unnamed;

public class ZombieModel extends BipedModel {
	public ZombieModel() {
		// Default is no inflation and a 64x64 texture.
		this(0F, false);
	}
	
	public ZombieModel(float scale, float parWidth, int width, int height) {
		super(scale, parWidth, width, height);
	}
	
	public ZombieModel(float size, boolean f) {
		// A true flag picks a 64x32 texture.
		super(size, 0F, 64, f ? 32 : 64);
	}
	
	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		// swing peaks at swingProgress 0.5; easedSwing peaks earlier because of the squared ease-out.
		float swing = MathHelper.sin(this.swingProgress * (float)Math.PI);
		float easedSwing = MathHelper.sin((1.0F - (1.0F - this.swingProgress) * (1.0F - this.swingProgress)) * (float)Math.PI);
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftArm.rotateAngleZ = 0.0F;
		// Opposite signs keep the arms mirrored: each turns 0.1 inward at rest and 0.5 outward at
		// full swing.
		this.rightArm.rotateAngleY = -(0.1F - swing * 0.6F);
		this.leftArm.rotateAngleY = 0.1F - swing * 0.6F;
		// -π/2 pitch holds both arms straight forward before the swing is added.
		this.rightArm.rotateAngleX = -1.5707964F;
		this.leftArm.rotateAngleX = -1.5707964F;
		// At swingProgress 0.25: swing ≈ 0.707 and easedSwing = sin(0.4375π) ≈ 0.981, so pitch
		// drops by 0.849 - 0.392 ≈ 0.456.
		this.rightArm.rotateAngleX -= swing * 1.2F - easedSwing * 0.4F;
		this.leftArm.rotateAngleX -= swing * 1.2F - easedSwing * 0.4F;
		// Slow idle sway on ageInTicks, mirrored between arms by opposite signs.
		this.rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		this.leftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
	}
}
