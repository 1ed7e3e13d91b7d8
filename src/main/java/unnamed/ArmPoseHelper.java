/*
 * Poses a HorseEntity model's head, arms, body and legs from two inputs. headYaw sets a head roll,
 * and one oscillating value built from swingAmount and swingSpeed drives every other angle and
 * offset, with left and right limbs taking it with opposite signs.
 */
package unnamed;

public class ArmPoseHelper {

	public static void animateBow(float swingAmount, float swingSpeed, float attackTime, float headYaw,
			float rotationYaw, float rotationPitch, Entity entity, HorseEntity model) {
		// Converts headYaw from degrees to radians and applies it as a roll about Z, while the Y
		// turn is zeroed.
		model.head.rotateAngleZ = -headYaw / (180F / (float) Math.PI);
		model.head.rotateAngleY = 0.0F;
		model.head.rotateAngleX = -0.95993114F;
		model.headwear.rotateAngleX = model.head.rotateAngleX;
		model.headwear.rotateAngleY = model.head.rotateAngleY;
		model.headwear.rotateAngleZ = model.head.rotateAngleZ;

		// Capping swingSpeed at 0.25 keeps swingProgress within plus or minus 0.25 for
		// non-negative speeds, since the cosine lies in [-1, 1].
		if (swingSpeed > 0.25D)
			swingSpeed = 0.25F;

		// Example: swingAmount 0 and swingSpeed 1, capped to 0.25, give cos(π) × 0.25 = -0.25, so
		// leftArm.offsetY becomes 4.25 and rightArm.offsetY becomes -0.25.
		float swingProgress = (MathHelper.cos(
				swingAmount * 0.8F + (float) Math.PI)
				* swingSpeed);

		model.leftArm.rotateAngleX = (float) Math.PI - swingProgress * 0.25F;
		model.leftArm.rotateAngleY = swingProgress * -0.46F;
		model.leftArm.rotateAngleZ = swingProgress * -0.2F;
		model.leftArm.offsetY = 2.0F - swingProgress * 9.0F;

		model.rightArm.rotateAngleX = (float) Math.PI + swingProgress * 0.25F;
		model.rightArm.rotateAngleY = swingProgress * -0.4F;
		model.rightArm.rotateAngleZ = swingProgress * -0.2F;
		model.rightArm.offsetY = 2.0F + swingProgress * 9.0F;

		model.body.rotateAngleY = swingProgress * 0.1F;
		model.body.rotateAngleX = 0.0F;
		model.body.rotateAngleZ = swingProgress * 0.1F;
		model.leftLeg.rotateAngleX = swingProgress * 0.1F;
		model.leftLeg.rotateAngleY = swingProgress * 0.1F;
		model.leftLeg.rotateAngleZ = -0.122173056F - swingProgress * 0.25F;
		model.leftLeg.offsetY = 10.4F + swingProgress * 9.0F;
		model.leftLeg.offsetZ = swingProgress * 0.6F - 0.01F;
		model.rightLeg.rotateAngleX = swingProgress * -0.1F;
		model.rightLeg.rotateAngleY = swingProgress * 0.1F;
		model.rightLeg.rotateAngleZ = 0.122173056F - swingProgress * 0.25F;
		model.rightLeg.offsetY = 10.4F - swingProgress * 9.0F;
		model.rightLeg.offsetZ = swingProgress * -0.6F - 0.01F;
	}

}
