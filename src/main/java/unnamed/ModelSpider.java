/*
 * Builds a spider-like model with a head, a neck, a body and eight legs, all pivoting at height
 * 15, with the legs in pairs at z 2, 1, 0 and -1. setRotationAngles points the head by yaw and
 * pitch, then gives each leg a base pose and adds a walking swing and lift on top. Left and right
 * legs get opposite signs. Each leg angle is assigned before anything is added to it, so repeated
 * calls don't pile up. render sets the angles and then draws all eleven parts.
 */
package unnamed;

public class ModelSpider extends MobModel {
    public ModelPart head;
    public ModelPart neck;
    public ModelPart body;
    public ModelPart rightLeg1;
    public ModelPart leftLeg1;
    public ModelPart rightLeg2;
    public ModelPart leftLeg2;
    public ModelPart rightLeg3;
    public ModelPart leftLeg3;
    public ModelPart rightLeg4;
    public ModelPart leftLeg4;

    public ModelSpider() {
        float inflate = 0.0F;
        int bodyY = 15;
        this.head = new ModelPart(this, 32, 4);
        this.head.addInflatedBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, inflate);
        this.head.setRotationPoint(0.0F, bodyY, -3.0F);
        this.neck = new ModelPart(this, 0, 0);
        this.neck.addInflatedBox(-3.0F, -3.0F, -3.0F, 6, 6, 6, inflate);
        this.neck.setRotationPoint(0.0F, bodyY, 0.0F);
        this.body = new ModelPart(this, 0, 12);
        this.body.addInflatedBox(-5.0F, -4.0F, -6.0F, 10, 8, 12, inflate);
        this.body.setRotationPoint(0.0F, bodyY, 9.0F);
        this.rightLeg1 = new ModelPart(this, 18, 0);
        // A right leg's box runs from x -15 to 1, so it extends toward -x from its pivot at x -4;
        // the left legs mirror this, running from -1 to 15.
        this.rightLeg1.addInflatedBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, inflate);
        this.rightLeg1.setRotationPoint(-4.0F, bodyY, 2.0F);
        this.leftLeg1 = new ModelPart(this, 18, 0);
        this.leftLeg1.addInflatedBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, inflate);
        this.leftLeg1.setRotationPoint(4.0F, bodyY, 2.0F);
        this.rightLeg2 = new ModelPart(this, 18, 0);
        this.rightLeg2.addInflatedBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, inflate);
        this.rightLeg2.setRotationPoint(-4.0F, bodyY, 1.0F);
        this.leftLeg2 = new ModelPart(this, 18, 0);
        this.leftLeg2.addInflatedBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, inflate);
        this.leftLeg2.setRotationPoint(4.0F, bodyY, 1.0F);
        this.rightLeg3 = new ModelPart(this, 18, 0);
        this.rightLeg3.addInflatedBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, inflate);
        this.rightLeg3.setRotationPoint(-4.0F, bodyY, 0.0F);
        this.leftLeg3 = new ModelPart(this, 18, 0);
        this.leftLeg3.addInflatedBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, inflate);
        this.leftLeg3.setRotationPoint(4.0F, bodyY, 0.0F);
        this.rightLeg4 = new ModelPart(this, 18, 0);
        this.rightLeg4.addInflatedBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, inflate);
        this.rightLeg4.setRotationPoint(-4.0F, bodyY, -1.0F);
        this.leftLeg4 = new ModelPart(this, 18, 0);
        this.leftLeg4.addInflatedBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, inflate);
        this.leftLeg4.setRotationPoint(4.0F, bodyY, -1.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.head.render(scale);
        this.neck.render(scale);
        this.body.render(scale);
        this.rightLeg1.render(scale);
        this.leftLeg1.render(scale);
        this.rightLeg2.render(scale);
        this.leftLeg2.render(scale);
        this.rightLeg3.render(scale);
        this.leftLeg3.render(scale);
        this.rightLeg4.render(scale);
        this.leftLeg4.render(scale);
    }

    @Override
    public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.head.rotateAngleY = netHeadYaw / 57.295776F;
        this.head.rotateAngleX = headPitch / 57.295776F;
        // legTilt is π/4. Pairs 1 and 4 tilt the full amount about Z, and pairs 2 and 3 tilt 0.74
        // times that, about 0.581 rad.
        float legTilt = 0.7853982F;
        this.rightLeg1.rotateAngleZ = -legTilt;
        this.leftLeg1.rotateAngleZ = legTilt;
        this.rightLeg2.rotateAngleZ = -legTilt * 0.74F;
        this.leftLeg2.rotateAngleZ = legTilt * 0.74F;
        this.rightLeg3.rotateAngleZ = -legTilt * 0.74F;
        this.leftLeg3.rotateAngleZ = legTilt * 0.74F;
        this.rightLeg4.rotateAngleZ = -legTilt;
        this.leftLeg4.rotateAngleZ = legTilt;
        float yawOffset = -0.0F;
        // legSpread is π/8. The Y turns step through +π/4, +π/8, -π/8 and -π/4 for the right legs
        // of pairs 1 to 4, with the left legs negated. yawOffset is -0.0, so it adds nothing.
        float legSpread = 0.3926991F;
        this.rightLeg1.rotateAngleY = legSpread * 2.0F + yawOffset;
        this.leftLeg1.rotateAngleY = -legSpread * 2.0F - yawOffset;
        this.rightLeg2.rotateAngleY = legSpread + yawOffset;
        this.leftLeg2.rotateAngleY = -legSpread - yawOffset;
        this.rightLeg3.rotateAngleY = -legSpread + yawOffset;
        this.leftLeg3.rotateAngleY = legSpread - yawOffset;
        this.rightLeg4.rotateAngleY = -legSpread * 2.0F + yawOffset;
        this.leftLeg4.rotateAngleY = legSpread * 2.0F - yawOffset;
        // The four swing phases are spaced a quarter turn apart at 0, pi, pi/2 and 3pi/2, so the
        // pairs never move together; the swing grows with limbSwingAmount and is zero when limbSwingAmount is 0.
        float swing1 = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + 0.0F) * 0.4F) * limbSwingAmount;
        float swing2 = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + (float)Math.PI) * 0.4F) * limbSwingAmount;
        float swing3 = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + 1.5707964F) * 0.4F) * limbSwingAmount;
        float swing4 = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + 4.712389F) * 0.4F) * limbSwingAmount;
        // The lifts use half the swing frequency and are never negative, up to 0.4 *
        // limbSwingAmount. Because |sin| repeats every π, lift1 always equals lift2 and lift3
        // equals lift4. For example, with limbSwing 0 and amount 1, swing1 = -0.4, swing2 = 0.4,
        // swing3 ≈ 0, lift1 = 0 and lift3 = 0.4.
        float lift1 = Math.abs(MathHelper.sin(limbSwing * 0.6662F + 0.0F) * 0.4F) * limbSwingAmount;
        float lift2 = Math.abs(MathHelper.sin(limbSwing * 0.6662F + (float)Math.PI) * 0.4F) * limbSwingAmount;
        float lift3 = Math.abs(MathHelper.sin(limbSwing * 0.6662F + 1.5707964F) * 0.4F) * limbSwingAmount;
        float lift4 = Math.abs(MathHelper.sin(limbSwing * 0.6662F + 4.712389F) * 0.4F) * limbSwingAmount;
        // Right legs add the swing and left legs subtract it, which mirrors the motion across the
        // body.
        this.rightLeg1.rotateAngleY += swing1;
        this.leftLeg1.rotateAngleY += -swing1;
        this.rightLeg2.rotateAngleY += swing2;
        this.leftLeg2.rotateAngleY += -swing2;
        this.rightLeg3.rotateAngleY += swing3;
        this.leftLeg3.rotateAngleY += -swing3;
        this.rightLeg4.rotateAngleY += swing4;
        this.leftLeg4.rotateAngleY += -swing4;
        // The right base tilt is negative and the left is positive, so adding the lift on the
        // right and subtracting it on the left shrinks both tilts by the same amount.
        this.rightLeg1.rotateAngleZ += lift1;
        this.leftLeg1.rotateAngleZ += -lift1;
        this.rightLeg2.rotateAngleZ += lift2;
        this.leftLeg2.rotateAngleZ += -lift2;
        this.rightLeg3.rotateAngleZ += lift3;
        this.leftLeg3.rotateAngleZ += -lift3;
        this.rightLeg4.rotateAngleZ += lift4;
        this.leftLeg4.rotateAngleZ += -lift4;
    }
}
