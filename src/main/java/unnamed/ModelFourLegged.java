/*
 * Builds a four-legged model with an inflated head and body and four identical 4×6×4 legs, set as
 * two pairs at Z 7 and Z -5. setLivingAnimations caches a head height driven by crouch progress
 * and the entity's interpolated head pitch. setRotationAngles must run after it for the same
 * frame, because it overwrites the head's X angle with the cached pitch, so the headPitch
 * parameter is not used for that angle.
 */
package unnamed;

public class ModelFourLegged extends ModelEntity {
    public float headPitch;

    public ModelFourLegged() {
        super(12, 0.0F);
        this.head = new ModelPart(this, 0, 0);
        this.head.addInflatedBox(-3.0F, -4.0F, -4.0F, 6, 6, 6, 0.6F);
        this.head.setRotationPoint(0.0F, 6.0F, -8.0F);
        this.body = new ModelPart(this, 28, 8);
        this.body.addInflatedBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 1.75F);
        this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
        float inflate = 0.5F;
        this.leftFrontLeg = new ModelPart(this, 0, 16);
        this.leftFrontLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, inflate);
        this.leftFrontLeg.setRotationPoint(-3.0F, 12.0F, 7.0F);
        this.rightFrontLeg = new ModelPart(this, 0, 16);
        this.rightFrontLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, inflate);
        this.rightFrontLeg.setRotationPoint(3.0F, 12.0F, 7.0F);
        this.leftHindLeg = new ModelPart(this, 0, 16);
        this.leftHindLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, inflate);
        this.leftHindLeg.setRotationPoint(-3.0F, 12.0F, -5.0F);
        this.rightHindLeg = new ModelPart(this, 0, 16);
        this.rightHindLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, inflate);
        this.rightHindLeg.setRotationPoint(3.0F, 12.0F, -5.0F);
    }

    @Override
    public void setLivingAnimations(EntityLiving entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
        // setRotationPoint writes ModelPart's offset fields, so this replaces the 6.0 set in the
        // constructor: a crouch progress of 0.5 lowers the head to 6 + 0.5 × 9 = 10.5.
        this.head.offsetY = 6.0F + ((EntityLivingState) entity).getCrouchProgress(partialTicks) * 9.0F;
        this.headPitch = ((EntityLivingState) entity).getHeadPitch(partialTicks);
    }

    @Override
    public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.head.rotateAngleX = this.headPitch;
    }
}
