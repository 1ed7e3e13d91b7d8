/*
 * Builds a two-legged figure from textured boxes and poses it each frame from walk, look, swing
 * and pose inputs. The constructor lays out every part once; render passes straight to
 * renderModel, which first calls setRotationAngles and then draws, so angles and offsets always
 * come from the current call. Callers set the pose fields (arm poses, sneak, sitting, aiming)
 * before rendering. Ears and cape are built here but drawn only through renderEars and renderCape.
 */
package unnamed;

/**
 * Two-legged model: head with headwear, body, two arms and two legs, plus ears and a cape that
 * only subclasses draw.
 */
public class BipedModel extends MobModel {
    public ModelPart head;
    public ModelPart headwear;
    public ModelPart body;
    public ModelPart rightArm;
    public ModelPart leftArm;
    public ModelPart rightLeg;
    public ModelPart leftLeg;
    public ModelPart ears;
    public ModelPart cape;

    /** 0 for an empty hand, 1 for an item, 3 for a blocking pose. */
    public int leftArmPose;
    public int rightArmPose;
    /** When set, parts are drawn one by one with the bobbing offsets */
    public boolean isSneak;
    public boolean isSitting;
    public boolean armsRaised;
    public boolean isAiming;
    /** Cleared while the model is drawn still, such as in a screen slot. */
    public boolean animated = true;

    public BipedModel() {
        this(0.0F);
    }

    /**
     * Uses a 64 x 32 texture and no vertical shift.
     */
    public BipedModel(float scale) {
        this(scale, 0.0F, 64, 32);
    }

    /**
     * scale is passed as the inflation of every box; headwear gets 0.5 more so it wraps the
     * same-size head box. yOffset shifts the rotation points of head, headwear, body, arms and
     * legs, but not those of the ears or cape.
     */
    public BipedModel(float scale, float yOffset, int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.cape = new ModelPart(this, 0, 0);
        this.cape.addInflatedBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, scale);
        this.ears = new ModelPart(this, 24, 0);
        this.ears.addInflatedBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, scale);
        this.head = new ModelPart(this, 0, 0);
        this.head.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
        this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.headwear = new ModelPart(this, 32, 0);
        this.headwear.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale + 0.5F);
        this.headwear.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.body = new ModelPart(this, 16, 16);
        this.body.addInflatedBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
        this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.rightArm = new ModelPart(this, 40, 16);
        this.rightArm.addInflatedBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, scale);
        // Arms pivot at the shoulders, 5 units either side and 2 down; legs pivot 1.9 either side
        // at y 12, the bottom of the 12-high body box.
        this.rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
        this.leftArm = new ModelPart(this, 40, 16);
        // The left limbs reuse the right limbs' texture offsets (40,16 and 0,16) and are mirrored
        // instead of having their own texture area.
        this.leftArm.mirror = true;
        this.leftArm.addInflatedBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, scale);
        this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
        this.rightLeg = new ModelPart(this, 0, 16);
        this.rightLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
        this.rightLeg.setRotationPoint(-1.9F, 12.0F + yOffset, 0.0F);
        this.leftLeg = new ModelPart(this, 0, 16);
        this.leftLeg.mirror = true;
        this.leftLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
        this.leftLeg.setRotationPoint(1.9F, 12.0F + yOffset, 0.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderModel(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    /**
     * Sets the angles and draws the parts; a child gets a larger head over a half-size body.
     */
    public void renderModel(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // isChild is inherited. The translate runs in the already scaled space, so the head moves
        // 0.75 * 16 = 12 units times scale and the body 0.5 * 24 = 12 units times scale: both
        // parts drop by the same amount.
        if (this.isChild) {
            GL.glPushMatrix();
            GL.glScalef(1.5F / 2.0F, 1.5F / 2.0F, 1.5F / 2.0F);
            GL.glTranslatef(0.0F, 16.0F * scale, 0.0F);
            this.head.render(scale);
            this.headwear.render(scale);
            GL.glPopMatrix();
            GL.glPushMatrix();
            GL.glScalef(0.5F, 0.5F, 0.5F);
            GL.glTranslatef(0.0F, 24.0F * scale, 0.0F);
            this.body.render(scale);
            this.rightArm.render(scale);
            this.leftArm.render(scale);
            this.rightLeg.render(scale);
            this.leftLeg.render(scale);
            GL.glPopMatrix();
        } else {
            this.head.render(scale);
            this.body.render(scale);
            this.rightArm.render(scale);
            this.leftArm.render(scale);
            this.rightLeg.render(scale);
            this.leftLeg.render(scale);
            this.headwear.render(scale);
        }
    }

    /**
     * Turns the head to the look angles, swings arms and legs opposite each other with the walk,
     * and applies the held-item, attack-swing, sneak and aiming poses on top.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Turns degrees into radians: a yaw of 90 gives about 1.571.
        this.head.rotateAngleY = netHeadYaw / (180F / (float) Math.PI);
        this.head.rotateAngleX = headPitch / (180F / (float) Math.PI);
        this.headwear.rotateAngleY = this.head.rotateAngleY;
        this.headwear.rotateAngleX = this.head.rotateAngleX;
        // The arms swing up to limbSwingAmount radians and the legs up to 1.4 times it. Adding pi
        // puts the right arm and left leg half a cycle behind, so each arm swings against the leg
        // on its own side.
        this.rightArm.rotateAngleX = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        this.leftArm.rotateAngleX = (float) Math.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        // Angles and offsets stay on the parts between calls, so each one this method only
        // sometimes changes is reset here or in an else branch.
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        this.rightLeg.rotateAngleX = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftLeg.rotateAngleX = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.rightLeg.rotateAngleY = 0.0F;
        this.leftLeg.rotateAngleY = 0.0F;

        // Sitting tips both arms forward by pi/5 more, sets both legs straight out at 2pi/5 and
        // splays them by pi/10 either way.
        if (this.isSitting) {
            this.rightArm.rotateAngleX += -((float) Math.PI / 5F);
            this.leftArm.rotateAngleX += -((float) Math.PI / 5F);
            this.rightLeg.rotateAngleX = -((float) Math.PI * 2F / 5F);
            this.leftLeg.rotateAngleX = -((float) Math.PI * 2F / 5F);
            this.rightLeg.rotateAngleY = (float) Math.PI / 10F;
            this.leftLeg.rotateAngleY = -((float) Math.PI / 10F);
        }

        // Halves the walking swing and raises the arm by pi/10 per pose unit; with a swing of 0.4
        // and pose 1 the result is 0.2 - 0.314 = -0.114.
        if (this.leftArmPose != 0) {
            this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - ((float) Math.PI / 10F) * this.leftArmPose;
        }
        if (this.rightArmPose != 0) {
            this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - ((float) Math.PI / 10F) * this.rightArmPose;
        }

        this.rightArm.rotateAngleY = 0.0F;
        this.leftArm.rotateAngleY = 0.0F;

        // A swingProgress above -9990 counts as an ongoing swing. The body twists by sin(sqrt(s) *
        // 2pi) * 0.2, reaching 0.2 at s = 1/16. The arm offsets move on a circle of radius 5, so
        // at zero twist they are -5 and 5, the same as the shoulder x.
        if (this.swingProgress > -9990.0F) {
            float swing = this.swingProgress;
            this.body.rotateAngleY = (float) Math.sin(Math.sqrt(swing) * Math.PI * 2.0) * 0.2F;
            this.rightArm.offsetZ = (float) Math.sin(this.body.rotateAngleY) * 5.0F;
            this.rightArm.offsetX = -(float) Math.cos(this.body.rotateAngleY) * 5.0F;
            this.leftArm.offsetZ = -(float) Math.sin(this.body.rotateAngleY) * 5.0F;
            this.leftArm.offsetX = (float) Math.cos(this.body.rotateAngleY) * 5.0F;
            this.rightArm.rotateAngleY += this.body.rotateAngleY;
            this.leftArm.rotateAngleY += this.body.rotateAngleY;
            this.leftArm.rotateAngleX += this.body.rotateAngleY;
            // Eases the swing as 1 - (1 - s)^4: at s = 0.25 this gives 0.684, so lift =
            // sin(0.684pi) is about 0.84 and the arm lifts by about 1.0 radian before headLift is
            // added.
            swing = 1.0F - this.swingProgress;
            swing *= swing;
            swing *= swing;
            swing = 1.0F - swing;
            float lift = (float) Math.sin(swing * (float) Math.PI);
            // At a head pitch of 0 and s = 0.5 this adds 0.525; the steeper the head points down,
            // the smaller the value.
            float headLift = (float) Math.sin(this.swingProgress * (float) Math.PI) * -(this.head.rotateAngleX - 0.7F) * 0.75F;
            this.rightArm.rotateAngleX = (float) (this.rightArm.rotateAngleX - (lift * 1.2D + headLift));
            this.rightArm.rotateAngleY += this.body.rotateAngleY * 2.0F;
            this.rightArm.rotateAngleZ = (float) Math.sin(this.swingProgress * (float) Math.PI) * -0.4F;
        }

        // Sneaking leans the body forward by 0.5 and moves the legs back and up; the else branch
        // puts back the standing values.
        if (this.isSneak) {
            this.body.rotateAngleX = 0.5F;
            this.rightArm.rotateAngleX += 0.4F;
            this.leftArm.rotateAngleX += 0.4F;
            this.rightLeg.offsetZ = 4.0F;
            this.leftLeg.offsetZ = 4.0F;
            this.rightLeg.offsetY = 9.0F;
            this.leftLeg.offsetY = 9.0F;
            this.head.offsetY = 1.0F;
            this.headwear.offsetY = 1.0F;
        } else {
            this.body.rotateAngleX = 0.0F;
            this.rightLeg.offsetZ = 0.1F;
            this.leftLeg.offsetZ = 0.1F;
            this.rightLeg.offsetY = 12.0F;
            this.leftLeg.offsetY = 12.0F;
            this.head.offsetY = 0.0F;
            this.headwear.offsetY = 0.0F;
        }

        // Idle sway from ageInTicks turns each arm outward by 0 to 0.1 radians about z and moves
        // them by up to 0.05 about x, in opposite directions.
        this.rightArm.rotateAngleZ += (float) Math.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.leftArm.rotateAngleZ -= (float) Math.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.rightArm.rotateAngleX += (float) Math.sin(ageInTicks * 0.067F) * 0.05F;
        this.leftArm.rotateAngleX -= (float) Math.sin(ageInTicks * 0.067F) * 0.05F;

        // Aiming replaces all earlier arm angles: both arms point forward at -pi/2 plus the head
        // pitch, and the left arm turns 0.5 radians further than the head yaw. The idle sway is
        // added again because these assignments wiped it out.
        if (this.isAiming) {
            this.rightArm.rotateAngleZ = 0.0F;
            this.leftArm.rotateAngleZ = 0.0F;
            this.rightArm.rotateAngleY = -(0.1F - 0.0F) + this.head.rotateAngleY;
            this.leftArm.rotateAngleY = 0.1F + this.head.rotateAngleY + 0.4F;
            this.rightArm.rotateAngleX = -((float) Math.PI / 2F) + this.head.rotateAngleX;
            this.leftArm.rotateAngleX = -((float) Math.PI / 2F) + this.head.rotateAngleX;
            this.rightArm.rotateAngleZ += (float) Math.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
            this.leftArm.rotateAngleZ -= (float) Math.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
            this.rightArm.rotateAngleX += (float) Math.sin(ageInTicks * 0.067F) * 0.05F;
            this.leftArm.rotateAngleX -= (float) Math.sin(ageInTicks * 0.067F) * 0.05F;
        }
    }

    /**
     * Copies the head's current angles, so it should run after setRotationAngles in the same
     * frame, or the ears lag behind the head.
     */
    public void renderEars(float scale) {
        this.ears.rotateAngleY = this.head.rotateAngleY;
        this.ears.rotateAngleX = this.head.rotateAngleX;
        this.ears.offsetX = 0.0F;
        this.ears.offsetY = 0.0F;
        this.ears.render(scale);
    }

    /**
     * Draws the cape with whatever angles the caller set; this class never changes them.
     */
    public void renderCape(float scale) {
        this.cape.render(scale);
    }
}
