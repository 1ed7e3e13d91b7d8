/*
 * Builds a biped model whose arms and legs are thin 2×12×2 boxes in place of the parent's default
 * limbs, with a mirrored copy on the opposite side for each. Each frame, setLivingAnimations reads
 * the entity's arm mode and sets isAiming before the parent animation runs, and setRotationAngles
 * only delegates to the parent.
 */
package unnamed;

public class ModelArms extends BipedModel {
	public ModelArms() {
		this(0.0F);
	}

	public ModelArms(float inflate) {
		super(inflate, 0.0F, 64, 32);
		this.leftArm = new ModelPart(this, 40, 16);
		this.leftArm.addInflatedBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, inflate);
		this.leftArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
		this.rightArm = new ModelPart(this, 40, 16);
		this.rightArm.mirror = true;
		this.rightArm.addInflatedBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, inflate);
		this.rightArm.setRotationPoint(5.0F, 2.0F, 0.0F);
		this.leftLeg = new ModelPart(this, 0, 16);
		this.leftLeg.addInflatedBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, inflate);
		this.leftLeg.setRotationPoint(-2.0F, 12.0F, 0.0F);
		this.rightLeg = new ModelPart(this, 0, 16);
		this.rightLeg.mirror = true;
		this.rightLeg.addInflatedBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, inflate);
		this.rightLeg.setRotationPoint(2.0F, 12.0F, 0.0F);
	}

	@Override
	public void setLivingAnimations(EntityLiving entity, float limbSwing, float limbSwingAmount, float partialTicks) {
		// The cast needs the entity to be an EntityPlayerState, or a ClassCastException is thrown.
		// isAiming is set before the super call so that the parent's animation sees this frame's
		// value.
		this.isAiming = ((EntityPlayerState) entity).getArmMode() == 1;
		super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
	}
}
