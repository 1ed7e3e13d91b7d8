/*
 * Builds a villager-like model with a head carrying a nose, a body with a second, larger layer,
 * one part holding both arms, and two legs. setRotationAngles points the head by yaw and pitch,
 * holds the arms in a fixed tilted pose, and swings the legs against each other. render sets the
 * angles, then draws the head, body, legs and arms.
 */
package unnamed;

public class ModelVillager extends MobModel {
    public ModelPart head;
    public ModelPart body;
    public ModelPart arms;
    public ModelPart rightLeg;
    public ModelPart leftLeg;
    public ModelPart nose;

    public ModelVillager(float f) {
        // The one-argument form uses no vertical offset and a 64x64 texture.
        this(f, 0.0F, 64, 64);
    }

    public ModelVillager(float f, float yOffset, int textureWidth, int textureHeight) {
        this.head = (new ModelPart(this)).setTextureSize(textureWidth, textureHeight);
        this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        // f is the inflation passed to every box, so one value enlarges the whole model evenly.
        this.head.setTextureOffset(0, 0).addInflatedBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, f);
        this.nose = (new ModelPart(this)).setTextureSize(textureWidth, textureHeight);
        this.nose.setRotationPoint(0.0F, yOffset - 2.0F, 0.0F);
        this.nose.setTextureOffset(24, 0).addInflatedBox(-1.0F, -1.0F, -6.0F, 2, 4, 2, f);
        // The nose is attached as a child of the head and is not drawn separately in render.
        this.head.addChild(this.nose);
        this.body = (new ModelPart(this)).setTextureSize(textureWidth, textureHeight);
        this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.body.setTextureOffset(16, 20).addInflatedBox(-4.0F, 0.0F, -3.0F, 8, 12, 6, f);
        // This second body box is 18 tall instead of 12, uses inflation f + 0.5, and takes its
        // texture from (0, 38), so it forms a looser, longer layer over the body.
        this.body.setTextureOffset(0, 38).addInflatedBox(-4.0F, 0.0F, -3.0F, 8, 18, 6, f + 0.5F);
        this.arms = (new ModelPart(this)).setTextureSize(textureWidth, textureHeight);
        this.arms.setRotationPoint(0.0F, 0.0F + yOffset + 2.0F, 0.0F);
        // The arms are two 4x8x4 blocks at x -8 and x 4 joined by an 8x4x4 bar between them.
        // Because all three belong to one part, they always move together.
        this.arms.setTextureOffset(44, 22).addInflatedBox(-8.0F, -2.0F, -2.0F, 4, 8, 4, f);
        this.arms.setTextureOffset(44, 22).addInflatedBox(4.0F, -2.0F, -2.0F, 4, 8, 4, f);
        this.arms.setTextureOffset(40, 38).addInflatedBox(-4.0F, 2.0F, -2.0F, 8, 4, 4, f);
        this.rightLeg = (new ModelPart(this, 0, 22)).setTextureSize(textureWidth, textureHeight);
        this.rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
        this.rightLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, f);
        this.leftLeg = (new ModelPart(this, 0, 22)).setTextureSize(textureWidth, textureHeight);
        // The left leg reuses the right leg's texture region at (0, 22), mirrored.
        this.leftLeg.mirror = true;
        this.leftLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
        this.leftLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, f);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.head.render(scale);
        this.body.render(scale);
        this.rightLeg.render(scale);
        this.leftLeg.render(scale);
        this.arms.render(scale);
    }

    @Override
    public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.head.rotateAngleY = netHeadYaw / 57.295776F;
        this.head.rotateAngleX = headPitch / 57.295776F;
        // These arm values are written on every call whatever the movement: 3 down, 1 toward -z,
        // and -0.75 rad about X.
        this.arms.offsetY = 3.0F;
        this.arms.offsetZ = -1.0F;
        this.arms.rotateAngleX = -0.75F;
        // The legs swing half a turn apart with height 0.7 * limbSwingAmount, and stay still when limbSwingAmount is 0.
        this.rightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        // For example, with limbSwing 0 and amount 1 the right leg gets 0.7 and the left gets
        // -0.7.
        this.leftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount * 0.5F;
        this.rightLeg.rotateAngleY = 0.0F;
        this.leftLeg.rotateAngleY = 0.0F;
    }
}
