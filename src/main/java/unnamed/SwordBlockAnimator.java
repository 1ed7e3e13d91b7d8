/*
 * Sets both arms of a HorseEntity model to -π/2 on X, bends the right arm with the model's
 * swingProgress and adds a small sway driven by attackTime.
 */
package unnamed;

public class SwordBlockAnimator {

	public static void animateBlock(float swingAmount, float swingSpeed, float attackTime, float headYaw, float rotationYaw,
			float rotationPitch, Entity entity, HorseEntity model) {
		float swingSin = MathHelper.sin(model.swingProgress * 3.141593F);
		float easedSin = MathHelper.sin((1.0F - (1.0F - model.swingProgress) * (1.0F - model.swingProgress)) * 3.141593F);
		model.rightArm.rotateAngleZ = 0.0F;
		model.leftArm.rotateAngleZ = 0.0F;
		model.rightArm.rotateAngleY = -(0.1F - swingSin * 0.6F);
		model.leftArm.rotateAngleY = 0.1F;
		model.rightArm.rotateAngleX = -1.570796F;
		model.leftArm.rotateAngleX = -1.570796F;
		// Example: swingProgress 0.5 gives swingSin 1 and easedSin sin(0.75π) ≈ 0.707, so the
		// right arm's X becomes -1.571 - (1.2 - 0.283) ≈ -2.488 and its Y becomes 0.5.
		model.rightArm.rotateAngleX -= swingSin * 1.2F - easedSin * 0.4F;
		model.rightArm.rotateAngleZ += MathHelper.cos(attackTime * 0.09F) * 0.05F + 0.05F;
		model.leftArm.rotateAngleZ -= MathHelper.cos(attackTime * 0.09F) * 0.05F + 0.05F;
		model.rightArm.rotateAngleX += MathHelper.sin(attackTime * 0.067F) * 0.05F;
		model.leftArm.rotateAngleX -= MathHelper.sin(attackTime * 0.067F) * 0.05F;
	}

}
