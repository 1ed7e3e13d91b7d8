/*
 * Builds a snowman-like model from three stacked parts plus a head and two arms, all on a 64x64
 * texture. setRotationAngles points the head by yaw and pitch, turns the middle body by a quarter
 * of the yaw, and moves the arms so they stay 5 units out on opposite sides of the turned body.
 * render sets the angles and then draws each part.
 */
package unnamed;

public class ModelSnowman extends MobModel {
    public ModelPart middleBody;
    public ModelPart bottomBody;
    public ModelPart head;
    public ModelPart leftArm;
    public ModelPart rightArm;

    public ModelSnowman() {
        float headw = 4.0F;
        float scale = 0.0F;
        this.head = (new ModelPart(this, 0, 0)).setTextureSize(64, 64);
        // Every box gets scale - 0.5 as its inflation, which is -0.5 because scale is 0.
        this.head.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale - 0.5F);
        // With headw 4, the pivots are y = 4 for the head, 4 + 9 - 7 = 6 for the arms, 13 for the
        // middle body and 24 for the bottom body.
        this.head.setRotationPoint(0.0F, 0.0F + headw, 0.0F);
        this.leftArm = (new ModelPart(this, 32, 0)).setTextureSize(64, 64);
        this.leftArm.addInflatedBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, scale - 0.5F);
        this.leftArm.setRotationPoint(0.0F, 0.0F + headw + 9.0F - 7.0F, 0.0F);
        this.rightArm = (new ModelPart(this, 32, 0)).setTextureSize(64, 64);
        this.rightArm.addInflatedBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, scale - 0.5F);
        this.rightArm.setRotationPoint(0.0F, 0.0F + headw + 9.0F - 7.0F, 0.0F);
        this.middleBody = (new ModelPart(this, 0, 16)).setTextureSize(64, 64);
        this.middleBody.addInflatedBox(-5.0F, -10.0F, -5.0F, 10, 10, 10, scale - 0.5F);
        this.middleBody.setRotationPoint(0.0F, 0.0F + headw + 9.0F, 0.0F);
        this.bottomBody = (new ModelPart(this, 0, 36)).setTextureSize(64, 64);
        this.bottomBody.addInflatedBox(-6.0F, -12.0F, -6.0F, 12, 12, 12, scale - 0.5F);
        this.bottomBody.setRotationPoint(0.0F, 0.0F + headw + 20.0F, 0.0F);
    }

    @Override
    public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // Dividing by 57.295776 (degrees per radian) turns the degree inputs into radians.
        this.head.rotateAngleY = netHeadYaw / 57.295776F;
        this.head.rotateAngleX = headPitch / 57.295776F;
        this.middleBody.rotateAngleY = netHeadYaw / 57.295776F * 0.25F;
        float bodySin = MathHelper.sin(this.middleBody.rotateAngleY);
        float bodyCos = MathHelper.cos(this.middleBody.rotateAngleY);
        // The arms are tilted 1 radian about Z in opposite directions, and these values are reset
        // on every call.
        this.leftArm.rotateAngleZ = 1.0F;
        this.rightArm.rotateAngleZ = -1.0F;
        this.leftArm.rotateAngleY = 0.0F + this.middleBody.rotateAngleY;
        // Adding π makes the right arm's Y angle point opposite to the left arm while both follow
        // the body's turn.
        this.rightArm.rotateAngleY = (float)Math.PI + this.middleBody.rotateAngleY;
        // The arm offsets rotate (±5, 0) by the body's yaw. With a yaw of 40 degrees the body
        // turns 10 degrees (about 0.1745 rad), so the left arm sits at about (4.92, -0.87).
        this.leftArm.offsetX = bodyCos * 5.0F;
        this.leftArm.offsetZ = -bodySin * 5.0F;
        this.rightArm.offsetX = -bodyCos * 5.0F;
        this.rightArm.offsetZ = bodySin * 5.0F;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.middleBody.render(scale);
        this.bottomBody.render(scale);
        this.head.render(scale);
        this.leftArm.render(scale);
        this.rightArm.render(scale);
    }
}
