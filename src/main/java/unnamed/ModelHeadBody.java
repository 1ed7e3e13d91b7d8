/*
 * Builds a model with only a head and a body; the head drops as the entity crouches and takes its
 * pitch from the entity rather than from the render arguments. setLivingAnimations caches that
 * pitch in the headPitch field. setRotationAngles then applies it after the parent has set its
 * angles, so the cached pitch replaces whatever the parent wrote.
 */
package unnamed;

public class ModelHeadBody extends ModelEntity {
	public float headPitch;

	public ModelHeadBody() {
		super(12, 0.0F);
		this.head = new ModelPart(this, 0, 0);
		this.head.addInflatedBox(-3.0F, -4.0F, -6.0F, 6, 6, 8, 0.0F);
		this.head.setRotationPoint(0.0F, 6.0F, -8.0F);
		this.body = new ModelPart(this, 28, 8);
		this.body.addInflatedBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 0.0F);
		this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
	}

	@Override
	public void setLivingAnimations(EntityLiving entity, float limbSwing, float limbSwingAmount, float partialTicks) {
		super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
		this.head.offsetY = 6.0F + ((EntityLivingState) entity).getCrouchProgress(partialTicks) * 9.0F;
		this.headPitch = ((EntityLivingState) entity).getHeadPitch(partialTicks);
	}

	@Override
	public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		super.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.head.rotateAngleX = this.headPitch;
	}
}
