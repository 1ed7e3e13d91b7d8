/*
 * Builds a four-legged body from six parts placed according to legHeight. On each render it sets
 * their angles from the walk cycle and head direction, then draws them. An adult is drawn at full
 * size. A child gets a half-scale body and a full-size head shifted by childHeadOffsetY and
 * childHeadOffsetZ.
 */
package unnamed;

/**
 * Four-legged animal: a head, a body lying along Z and four legs of the given height. The legs
 * swing in diagonal pairs while walking; a child is drawn with a half-size body and a head that is
 * kept larger and moved down and forward.
 */
public class ModelEntity extends MobModel {
    public ModelPart head;
    public ModelPart body;
    public ModelPart leftFrontLeg;
    public ModelPart rightFrontLeg;
    public ModelPart leftHindLeg;
    public ModelPart rightHindLeg;
    public float childHeadOffsetY = 8.0F;
    public float childHeadOffsetZ = 4.0F;

    public ModelEntity(int legHeight, float inflate) {
        this.head = new ModelPart(this, 0, 0);
        this.head.addInflatedBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, inflate);
        // Pivots are set so the legs end at y 24: with legHeight 12, the leg pivots sit at 12 with
        // boxes 12 tall, the body pivot at 5 and the head pivot at 6.
        this.head.setRotationPoint(0.0F, 18 - legHeight, -6.0F);
        this.body = new ModelPart(this, 28, 8);
        // The body box is modelled upright, 16 tall along Y; setRotationAngles turns it a quarter
        // turn about X.
        this.body.addInflatedBox(-5.0F, -10.0F, -7.0F, 10, 16, 8, inflate);
        this.body.setRotationPoint(0.0F, 17 - legHeight, 2.0F);
        this.leftFrontLeg = new ModelPart(this, 0, 16);
        this.leftFrontLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, inflate);
        this.leftFrontLeg.setRotationPoint(-3.0F, 24 - legHeight, 7.0F);
        this.rightFrontLeg = new ModelPart(this, 0, 16);
        this.rightFrontLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, inflate);
        this.rightFrontLeg.setRotationPoint(3.0F, 24 - legHeight, 7.0F);
        this.leftHindLeg = new ModelPart(this, 0, 16);
        this.leftHindLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, inflate);
        this.leftHindLeg.setRotationPoint(-3.0F, 24 - legHeight, -5.0F);
        this.rightHindLeg = new ModelPart(this, 0, 16);
        this.rightHindLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, inflate);
        this.rightHindLeg.setRotationPoint(3.0F, 24 - legHeight, -5.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        if (this.isChild) {
            float half = 2.0F;
            GL.glPushMatrix();
            // The head stays full size and is only moved: with offsets 8 and 4 and scale 0.0625,
            // by 0.5 in Y and 0.25 in Z.
            GL.glTranslatef(0.0F, this.childHeadOffsetY * scale, this.childHeadOffsetZ * scale);
            this.head.render(scale);
            GL.glPopMatrix();
            GL.glPushMatrix();
            GL.glScalef(1.0F / half, 1.0F / half, 1.0F / half);
            // Halving the body would lift it off the ground, so it is moved 24 pixels in the
            // halved space: a foot at y 24 lands at 24 × 0.5 + 24 × 0.5 = 24.
            GL.glTranslatef(0.0F, 24.0F * scale, 0.0F);
            this.renderBody(scale);
            GL.glPopMatrix();
        } else {
            this.head.render(scale);
            this.renderBody(scale);
        }
    }

    private void renderBody(float scale) {
        this.body.render(scale);
        this.leftFrontLeg.render(scale);
        this.rightFrontLeg.render(scale);
        this.leftHindLeg.render(scale);
        this.rightHindLeg.render(scale);
    }

    @Override
    public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Yaw and pitch arrive in degrees.
        this.head.rotateAngleX = headPitch / 57.295776F;
        // Dividing by 57.295776, the number of degrees in a radian, turns the degrees into
        // radians.
        this.head.rotateAngleY = netHeadYaw / 57.295776F;
        this.body.rotateAngleX = (float) Math.PI / 2.0F;
        // counter adds π to the same cosine, so it is exactly opposite. Front-left and hind-right
        // share one phase and the other two share the other, giving diagonal pairs. With
        // limbSwingAmount 1, each leg swings up to 1.4 radians each way.
        float swing = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        float counter = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.leftFrontLeg.rotateAngleX = swing;
        this.rightFrontLeg.rotateAngleX = counter;
        this.leftHindLeg.rotateAngleX = counter;
        this.rightHindLeg.rotateAngleX = swing;
    }
}
