/*
 * Builds a small jointed model on a 64x64 texture and poses and draws it in setRotationAngles. The
 * head carries two ears as children, and the body carries both arms, each of which carries a
 * forearm, so posing a parent also moves its children. setRotationAngles picks one of two poses
 * from the entity's sneaking flag and then renders head and body itself.
 */
package unnamed;

public class HumanoidModel2 extends MobModel
{
    public HumanoidModel2()
    {
        // Overrides the 64x32 default set by MobModel.
        textureWidth = 64;
        textureHeight = 64;
        head = new ModelPart(this, 0, 0);
        head.addBox(-3F, -3F, -3F, 6, 6, 6);
        ModelPart rearEar = new ModelPart(this, 24, 0);
        rearEar.addBox(-4F, -6F, -2F, 3, 4, 1);
        // The ears are children of the head, so they turn with it.
        head.addChild(rearEar);
        ModelPart frontEar = new ModelPart(this, 24, 0);
        frontEar.mirror = true;
        // The front ear mirrors the rear one across x = 0, spanning x from 1 to 4 instead of -4 to
        // -1.
        frontEar.addBox(1F, -6F, -2F, 3, 4, 1);
        head.addChild(frontEar);
        body = new ModelPart(this, 0, 16);
        body.addBox(-3F, 4F, -3F, 6, 12, 6);
        body.setTextureOffset(0, 34).addBox(-5F, 16F, 0.0F, 10, 6, 1);
        rightArm = new ModelPart(this, 42, 0);
        rightArm.addBox(-12F, 1.0F, 1.5F, 10, 16, 1);
        rightForearm = new ModelPart(this, 24, 16);
        // The forearm pivots at the arm box's outer corner (-12, 1, 1.5), so it hinges at the
        // arm's far end.
        rightForearm.setRotationPoint(-12F, 1.0F, 1.5F);
        rightForearm.addBox(-8F, 1.0F, 0.0F, 8, 12, 1);
        leftArm = new ModelPart(this, 42, 0);
        leftArm.mirror = true;
        leftArm.addBox(2.0F, 1.0F, 1.5F, 10, 16, 1);
        leftForearm = new ModelPart(this, 24, 16);
        leftForearm.mirror = true;
        leftForearm.setRotationPoint(12F, 1.0F, 1.5F);
        leftForearm.addBox(0.0F, 1.0F, 0.0F, 8, 12, 1);
        // Arms and forearms are attached only under body, so body.render is the only render call
        // made for them.
        body.addChild(rightArm);
        body.addChild(leftArm);
        rightArm.addChild(rightForearm);
        leftArm.addChild(leftForearm);
    }

    public int getBodyHeight()
    {
        return 36;
    }

    @Override
    public void setRotationAngles(Entity entity, float tickYaw, float swingAmount, float ageInTicks, float headYaw, float headPitch, float scale)
    {
        // Casts to PlayerEntity2, so any other entity type throws here.
        if(((PlayerEntity2)entity).isSneaking())
        {
            float pi_over_180 = 57.295776F;
            // Dividing degrees by 57.295776 (180/π) gives radians: a value of 90 becomes about
            // 1.571.
            head.rotateAngleX = headPitch / 57.295776F; // pitch
            // Sneaking flips the head with a roll of π, and its yaw becomes π minus the radian
            // yaw, so 90 degrees again maps to about 1.571.
            head.rotateAngleY = (float)Math.PI - headYaw / 57.295776F; // yaw
            head.rotateAngleZ = (float)Math.PI; // roll
            // These pivot shifts are set back to zero in the other branch, so they never outlast a
            // sneaking frame.
            head.setRotationPoint(0.0F, -2F, 0.0F);
            rightArm.setRotationPoint(-3F, 0.0F, 3F);
            leftArm.setRotationPoint(3F, 0.0F, 3F);
            body.rotateAngleX = (float)Math.PI;
            rightArm.rotateAngleX = -0.15707964F;
            rightArm.rotateAngleY = -1.2566371F;
            rightForearm.rotateAngleY = -1.7278761F;
            // The left-side angles copy the right side with yaw negated, giving a mirrored pose.
            leftArm.rotateAngleX = rightArm.rotateAngleX;
            leftArm.rotateAngleY = -rightArm.rotateAngleY;
            leftForearm.rotateAngleY = -rightForearm.rotateAngleY;
        } else
        {
            float pi_over_180 = 57.295776F;
            head.rotateAngleX = headPitch / 57.295776F; // pitch
            head.rotateAngleY = headYaw / 57.295776F; // yaw
            head.rotateAngleZ = 0.0F; // roll
            head.setRotationPoint(0.0F, 0.0F, 0.0F);
            rightArm.setRotationPoint(0.0F, 0.0F, 0.0F);
            leftArm.setRotationPoint(0.0F, 0.0F, 0.0F);
            // Body pitch sways around 0.785 rad by ±0.15, one full cycle every 2π / 0.1 ≈ 62.8
            // units of ageInTicks.
            body.rotateAngleX = 0.7853982F + MathHelper.cos(ageInTicks * 0.1F) * 0.15F;
            body.rotateAngleY = 0.0F;
            rightArm.rotateAngleX = 0.0F;
            leftArm.rotateAngleX = 0.0F;
            // Arm yaw swings within ±π/4 ≈ ±0.785 rad, and the forearms follow at half that angle
            // in mirrored directions.
            rightArm.rotateAngleY = MathHelper.cos(ageInTicks * 1.3F) * (float)Math.PI * 0.25F;
            leftArm.rotateAngleY = -rightArm.rotateAngleY;
            rightForearm.rotateAngleY = rightArm.rotateAngleY * 0.5F;
            leftForearm.rotateAngleY = -rightArm.rotateAngleY * 0.5F;
        }
        // Posing and drawing happen in one call, so every call renders the model.
        head.render(scale);
        body.render(scale);
    }

    public ModelPart head;
    public ModelPart body;
    public ModelPart rightArm;
    public ModelPart leftArm;
    public ModelPart rightForearm;
    public ModelPart leftForearm;
}
