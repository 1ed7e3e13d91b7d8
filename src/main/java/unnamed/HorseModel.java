/*
 * Builds a horse-shaped model from nested parts and picks which sub-model to pose and draw from
 * the variant number in the render state. The constructor builds a head group (jaw, muzzle, eight
 * bridle strips) and a body group (barrel, plus four legs that each carry a hoof and a fetlock),
 * then adds saddle, two chest layers and an armor layer as children. The two wing models are only
 * stored, not added as children. setState must be called before render, which reads state without
 * a null check, while setupAnim just returns when state is null. setupAnim poses only the current
 * variant's parts. render binds a texture, hides every child layer but the variant's, adjusts the
 * transform, tints with the variant colour, draws the children through super.render and then
 * restores the colour and the matrix.
 */
package unnamed;

public class HorseModel extends DisplayListModel {
    /**
     * Set through setState; setupAnim does nothing while it is null, but render dereferences it
     * directly.
     */
    public HorseRenderState state;

    /**
     * Not children of this model, so super.render never draws them; render draws them itself, and
     * only for variant 0.
     */
    public DisplayListModel leftWing;
    public DisplayListModel rightWing;
    public ModelPart head;
    public ModelPart body;
    public ModelQuadruped saddleLayer;
    public ModelLegPair armorLayer;
    public ModelHeadBody2 leftChestLayer;
    public ModelBody rightChestLayer;
    public ModelPart bridleLeftUpper;
    public ModelPart bridleRightUpper;
    public ModelPart bridleLeftLower;
    public ModelPart bridleRightLower;
    public ModelPart bridleLeftBack;
    public ModelPart bridleRightBack;
    public ModelPart bridleLeftFront;
    public ModelPart bridleRightFront;
    public ModelPart muzzle;
    public ModelPart jaw;
    public ModelPart frontRightLeg;
    public ModelPart frontRightHoof;
    public ModelPart frontRightFetlock;
    public ModelPart frontLeftLeg;
    public ModelPart frontLeftHoof;
    public ModelPart frontLeftFetlock;
    public ModelPart backRightLeg;
    public ModelPart backRightHoof;
    public ModelPart backRightFetlock;
    public ModelPart backLeftLeg;
    public ModelPart backLeftHoof;
    public ModelPart backLeftFetlock;

    /**
     * Passed to every part. Its invisible flag, read at construction, decides whether any head,
     * body or layer part is built at all.
     */
    public HorseEntity horse;

    public HorseModel(HorseEntity horse, DisplayListModel leftWing, DisplayListModel rightWing, int imageWidth, int imageHeight) {
        super(horse);
        this.horse = horse;

        this.leftWing = leftWing;
        this.rightWing = rightWing;

        // When invisible at construction, only the wings are stored and every part field stays
        // null; setupAnim and render both test horse.invisible before touching those parts.
        if (horse.invisible) {
            return;
        }

        head = new ModelPart(horse);
        addChild(head);

        // Zero inflation is passed to every head box. zPos is used as the second (y) coordinate of
        // each head pivot, so all head parts pivot at height 15.
        float scale = 0.0f;
        int zPos = 15;

        // Head parts map onto a 64x32 texture, while the body parts below use 128x128.
        jaw = new ModelPart(horse, 0, 0);
        jaw.setTextureSize(64, 32);
        jaw.addInflatedBox(-3f, -3f, -3f, 6, 6, 6, scale);
        jaw.setRotationPoint(0f, zPos, 2f);
        head.addChild(jaw);

        muzzle = new ModelPart(horse, 0, 12);
        muzzle.setTextureSize(64, 32);
        muzzle.addInflatedBox(-5f, -4f, -6f, 10, 8, 12, scale);
        muzzle.setRotationPoint(0f, zPos, 11f);
        head.addChild(muzzle);

        // The eight bridle strips share the 16x2x2 box and texture offset (18,0). Left strips span
        // x -15..1 around a pivot at x -4, and right strips span x -1..15 around x 4, so each pair
        // extends outward in opposite directions. The pivot z values 4, 3, 2 and 1 separate the
        // upper, lower, back and front pairs.
        bridleLeftUpper = new ModelPart(horse, 18, 0);
        bridleLeftUpper.setTextureSize(64, 32);
        bridleLeftUpper.addInflatedBox(-15f, -1f, -1f, 16, 2, 2, scale);
        bridleLeftUpper.setRotationPoint(-4f, zPos, 4f);
        head.addChild(bridleLeftUpper);

        bridleRightUpper = new ModelPart(horse, 18, 0);
        bridleRightUpper.setTextureSize(64, 32);
        bridleRightUpper.addInflatedBox(-1f, -1f, -1f, 16, 2, 2, scale);
        bridleRightUpper.setRotationPoint(4f, zPos, 4f);
        head.addChild(bridleRightUpper);

        bridleLeftLower = new ModelPart(horse, 18, 0);
        bridleLeftLower.setTextureSize(64, 32);
        bridleLeftLower.addInflatedBox(-15f, -1f, -1f, 16, 2, 2, scale);
        bridleLeftLower.setRotationPoint(-4f, zPos, 3f);
        head.addChild(bridleLeftLower);

        bridleRightLower = new ModelPart(horse, 18, 0);
        bridleRightLower.setTextureSize(64, 32);
        bridleRightLower.addInflatedBox(-1f, -1f, -1f, 16, 2, 2, scale);
        bridleRightLower.setRotationPoint(4f, zPos, 3f);
        head.addChild(bridleRightLower);

        bridleLeftBack = new ModelPart(horse, 18, 0);
        bridleLeftBack.setTextureSize(64, 32);
        bridleLeftBack.addInflatedBox(-15f, -1f, -1f, 16, 2, 2, scale);
        bridleLeftBack.setRotationPoint(-4f, zPos, 2f);
        head.addChild(bridleLeftBack);

        bridleRightBack = new ModelPart(horse, 18, 0);
        bridleRightBack.setTextureSize(64, 32);
        bridleRightBack.addInflatedBox(-1f, -1f, -1f, 16, 2, 2, scale);
        bridleRightBack.setRotationPoint(4f, zPos, 2f);
        head.addChild(bridleRightBack);

        bridleLeftFront = new ModelPart(horse, 18, 0);
        bridleLeftFront.setTextureSize(64, 32);
        bridleLeftFront.addInflatedBox(-15f, -1f, -1f, 16, 2, 2, scale);
        bridleLeftFront.setRotationPoint(-4f, zPos, 1f);
        head.addChild(bridleLeftFront);

        bridleRightFront = new ModelPart(horse, 18, 0);
        bridleRightFront.setTextureSize(64, 32);
        bridleRightFront.addInflatedBox(-1f, -1f, -1f, 16, 2, 2, scale);
        bridleRightFront.setRotationPoint(4f, zPos, 1f);
        head.addChild(bridleRightFront);

        // Body pivots are offset by yPos 7 and zPos 10. For example, the barrel pivots at (0, 18,
        // 19), the front legs at (±4, 16, 21) and the back legs at (±4, 16, 2).
        zPos = 10;
        float yPos = 7f;

        body = new ModelPart(horse);
        addChild(body);

        ModelPart barrel = new ModelPart(horse, 0, 34);
        barrel.setTextureSize(128, 128);
        barrel.addBox(-5f, -8f, -19f, 10, 10, 24);
        barrel.setRotationPoint(0f, 11f + yPos, 9f + zPos);
        body.addChild(barrel);

        // The right and left leg boxes are mirrored: the right one spans x -2.5..1.5 and the left
        // one -1.5..2.5, each around its own ±4 pivot.
        frontRightLeg = new ModelPart(horse, 78, 29);
        frontRightLeg.setTextureSize(128, 128);
        frontRightLeg.addBox(-2.5f, -2f, -2.5f, 4, 9, 5);
        frontRightLeg.setRotationPoint(4f, 9f + yPos, 11f + zPos);
        body.addChild(frontRightLeg);

        // Hoof and fetlock pivot at (0, 7, 0) relative to their leg, so the leg rotations set in
        // setupAnim carry them along.
        frontRightHoof = new ModelPart(horse, 78, 43);
        frontRightHoof.setTextureSize(128, 128);
        frontRightHoof.addBox(-2f, 0f, -1.5f, 3, 5, 3);
        frontRightHoof.setRotationPoint(0f, 7f, 0f);
        frontRightLeg.addChild(frontRightHoof);

        frontRightFetlock = new ModelPart(horse, 78, 51);
        frontRightFetlock.setTextureSize(128, 128);
        // The fetlock box starts 5.1 below its pivot, so it covers 12.1..15.1 below the leg pivot,
        // just under the hoof's 7..12.
        frontRightFetlock.addBox(-2.5f, 5.1f, -2f, 4, 3, 4);
        frontRightFetlock.setRotationPoint(0f, 7f, 0f);
        frontRightLeg.addChild(frontRightFetlock);

        frontLeftLeg = new ModelPart(horse, 96, 29);
        frontLeftLeg.setTextureSize(128, 128);
        frontLeftLeg.addBox(-1.5f, -2f, -2.5f, 4, 9, 5);
        frontLeftLeg.setRotationPoint(-4f, 9f + yPos, 11f + zPos);
        body.addChild(frontLeftLeg);

        frontLeftHoof = new ModelPart(horse, 96, 43);
        frontLeftHoof.setTextureSize(128, 128);
        frontLeftHoof.addBox(-1f, 0f, -1.5f, 3, 5, 3);
        frontLeftHoof.setRotationPoint(0f, 7f, 0f);
        frontLeftLeg.addChild(frontLeftHoof);

        frontLeftFetlock = new ModelPart(horse, 96, 51);
        frontLeftFetlock.setTextureSize(128, 128);
        frontLeftFetlock.addBox(-1.5f, 5.1f, -2f, 4, 3, 4);
        frontLeftFetlock.setRotationPoint(0f, 7f, 0f);
        frontLeftLeg.addChild(frontLeftFetlock);

        backRightLeg = new ModelPart(horse, 44, 29);
        backRightLeg.setTextureSize(128, 128);
        backRightLeg.addBox(-1.9f, -1f, -2.1f, 3, 8, 4);
        backRightLeg.setRotationPoint(4f, 9f + yPos, -8f + zPos);
        body.addChild(backRightLeg);

        backRightHoof = new ModelPart(horse, 44, 41);
        backRightHoof.setTextureSize(128, 128);
        backRightHoof.addBox(-1.9f, 0f, -1.6f, 3, 5, 3);
        backRightHoof.setRotationPoint(0f, 7f, 0f);
        backRightLeg.addChild(backRightHoof);

        backRightFetlock = new ModelPart(horse, 44, 51);
        backRightFetlock.setTextureSize(128, 128);
        backRightFetlock.addBox(-2.4f, 5.1f, -2.1f, 4, 3, 4);
        backRightFetlock.setRotationPoint(0f, 7f, 0f);
        backRightLeg.addChild(backRightFetlock);

        backLeftLeg = new ModelPart(horse, 60, 29);
        backLeftLeg.setTextureSize(128, 128);
        backLeftLeg.addBox(-1.1f, -1f, -2.1f, 3, 8, 4);
        backLeftLeg.setRotationPoint(-4f, 9f + yPos, -8f + zPos);
        body.addChild(backLeftLeg);

        backLeftHoof = new ModelPart(horse, 60, 41);
        backLeftHoof.setTextureSize(128, 128);
        backLeftHoof.addBox(-1.1f, 0f, -1.6f, 3, 5, 3);
        backLeftHoof.setRotationPoint(0f, 7f, 0f);
        backLeftLeg.addChild(backLeftHoof);

        backLeftFetlock = new ModelPart(horse, 60, 51);
        backLeftFetlock.setTextureSize(128, 128);
        backLeftFetlock.addBox(-1.6f, 5.1f, -2.1f, 4, 3, 4);
        backLeftFetlock.setRotationPoint(0f, 7f, 0f);
        backLeftLeg.addChild(backLeftFetlock);

        // All four layers are children, so super.render draws whichever of them render leaves
        // unhidden.
        saddleLayer = new ModelQuadruped(horse);
        addChild(saddleLayer);
        leftChestLayer = new ModelHeadBody2(horse);
        rightChestLayer = new ModelBody(horse);
        addChild(leftChestLayer);
        addChild(rightChestLayer);
        // The flag is true when the texture is not square.
        armorLayer = new ModelLegPair(horse,
            imageWidth != imageHeight, imageWidth, imageHeight
        );
        // Armor is added last, after the saddle and chest layers, so it is the last child in the
        // list.
        addChild(armorLayer);
    }

    @Override
    public void copyOffsetTo(ModelPart part, float rotateAngleX, float rotateAngleY, float rotateAngleZ) {
        // Only the three rotation angles are written; position and offsets of part are left
        // unchanged.
        part.rotateAngleX = rotateAngleX;
        part.rotateAngleY = rotateAngleY;
        part.rotateAngleZ = rotateAngleZ;
    }

    /**
     * Second name of setupAnim, as the other layers of the owner model are posed.
     */
    public void setRotationAngles(float limbSwing, float speed, float ageInTicks, float rotationYaw, float rotationPitch, float scale, Entity entity) {
        this.setupAnim(limbSwing, speed, ageInTicks, rotationYaw, rotationPitch, scale, entity);
    }

    /**
     * Poses only the sub-model for the current variant. Variant 0 and any unlisted value get no
     * posing beyond the offset reset.
     */
    public void setupAnim(float limbSwing, float speed, float ageInTicks, float rotationYaw, float rotationPitch, float scale, Entity entity) {
        if (state == null) return;
        HorseData data = state.renderData.data;

        // Resetting before the invisible check means a child or riding offset from an earlier
        // frame never carries over, even when nothing else is posed.
        offsetZ = 0f;
        offsetY = 0f;

        if (horse.invisible)
            return;

        // Variant 2 poses the head group. The whole model's own pitch is zeroed first so that only
        // the riding branch below tilts it.
        if (data.variant == 2) {
            rotateAngleX = 0f;
            muzzle.offsetY = 15f;
            muzzle.offsetZ = 11f;
            jaw.rotateAngleX = 0f;

            float PI = (float)Math.PI;
            // Upper and front strips tilt ±π/4 about Z; lower and back strips tilt ±0.74·π/4,
            // about ±0.581 rad. The left strip always gets the negative value and the right strip
            // the positive one.
            float valA = PI / 4f; //0.7853982F;

            bridleLeftUpper.rotateAngleZ = -valA;
            bridleRightUpper.rotateAngleZ = valA;
            bridleLeftLower.rotateAngleZ = -valA * 0.74F;
            bridleRightLower.rotateAngleZ = valA * 0.74F;
            bridleLeftBack.rotateAngleZ = -valA * 0.74F;
            bridleRightBack.rotateAngleZ = valA * 0.74F;
            bridleLeftFront.rotateAngleZ = -valA;
            bridleRightFront.rotateAngleZ = valA;
            float yAngle1 = -0.0F;
            // Base Y angles are ±π/4 for upper, ±π/8 for lower, ∓π/8 for back and ∓π/4 for front,
            // with the right strip negating the left. yAngle1 is -0, so it adds nothing.
            float valB = PI / 8f; //0.3926991F;
            bridleLeftUpper.rotateAngleY = valB * 2.0F + yAngle1;
            bridleRightUpper.rotateAngleY = -valB * 2.0F - yAngle1;
            bridleLeftLower.rotateAngleY = valB + yAngle1;
            bridleRightLower.rotateAngleY = -valB - yAngle1;
            bridleLeftBack.rotateAngleY = -valB + yAngle1;
            bridleRightBack.rotateAngleY = valB - yAngle1;
            bridleLeftFront.rotateAngleY = -valB * 2.0F + yAngle1;
            bridleRightFront.rotateAngleY = valB * 2.0F - yAngle1;
            // Negated cosines at twice the stride frequency, phased 0, π, π/2 and 3π/2, with
            // amplitude 0.4·speed. Example: limbSwing 0 and speed 1 give scaleA -0.4, scaleB 0.4,
            // and scaleC and scaleD about 0.
            float scaleA = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + 0.0F) * 0.4F) * speed;
            float scaleB = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + PI) * 0.4F) * speed;
            float scaleC = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + PI / 2f) * 0.4F) * speed;
            float scaleD = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + PI * 1.5f) * 0.4F) * speed;
            // Absolute sines at the base frequency, so for non-negative speed they stay between 0
            // and 0.4·speed. Added to the left Z angles and subtracted from the right ones, they
            // keep the two sides mirrored.
            float scaleE = Math.abs(MathHelper.sin(limbSwing * 0.6662F + 0.0F) * 0.4F) * speed;
            float scaleF = Math.abs(MathHelper.sin(limbSwing * 0.6662F + PI) * 0.4F) * speed;
            float scaleG = Math.abs(MathHelper.sin(limbSwing * 0.6662F + PI / 2f) * 0.4F) * speed;
            float scaleH = Math.abs(MathHelper.sin(limbSwing * 0.6662F + PI * 1.5f) * 0.4F) * speed;
            bridleLeftUpper.rotateAngleY += scaleA;
            bridleRightUpper.rotateAngleY += -scaleA;
            bridleLeftLower.rotateAngleY += scaleB;
            bridleRightLower.rotateAngleY += -scaleB;
            bridleLeftBack.rotateAngleY += scaleC;
            bridleRightBack.rotateAngleY += -scaleC;
            bridleLeftFront.rotateAngleY += scaleD;
            bridleRightFront.rotateAngleY += -scaleD;
            bridleLeftUpper.rotateAngleZ += scaleE;
            bridleRightUpper.rotateAngleZ += -scaleE;
            bridleLeftLower.rotateAngleZ += scaleF;
            bridleRightLower.rotateAngleZ += -scaleF;
            bridleLeftBack.rotateAngleZ += scaleG;
            bridleRightBack.rotateAngleZ += -scaleG;
            bridleLeftFront.rotateAngleZ += scaleH;
            bridleRightFront.rotateAngleZ += -scaleH;

            // Child values replace the defaults set above; the riding branch after it can still
            // override offsetY and offsetZ.
            if (horse.isChild) {
                offsetZ = 5f;
                offsetY = -1f;
                muzzle.offsetY = 16f;
                muzzle.offsetZ = 10f;
                jaw.rotateAngleX = -PI / 8f;//-0.3926991F;
            }

            // Runs last, so it wins over the child offsets. The offsets scale with legScale: for
            // example, legScale 0.5 gives offsetY 6 and offsetZ 7.5. The whole model is pitched
            // -π/2.
            if (horse.isRiding || state.pose == EntityPose.CRAWLING) {
                offsetY = 12f * state.renderData.entity.dimensions.legScale;
                offsetZ = 15f * state.renderData.entity.dimensions.legScale;
                rotateAngleX = -PI / 2f; //-1.5707964F;
            }
        }
        else if (data.variant == 3) {
            // Diagonal gait: back-right and front-left share phase 0, while back-left and
            // front-right share phase π. Each swing has an amplitude of 0.4·speed radians.
            backRightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 0.4F * speed;
            backLeftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 0.4F * speed;
            frontRightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 0.4F * speed;
            frontLeftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 0.4F * speed;
        }
        else if (data.variant == 1) {
            // Entity flags and the crawling pose are copied onto the saddle layer before its
            // posing call.
            saddleLayer.isSneaking = horse.isSneak;
            saddleLayer.isSitting = horse.isRiding;
            saddleLayer.isCrouching = state.pose == EntityPose.CRAWLING;
            saddleLayer.isBaby = horse.isChild;

            saddleLayer.setRotationAngles(limbSwing, speed, ageInTicks, rotationYaw, rotationPitch, scale, entity);
        }
        else if (data.variant == 4 || data.variant == 6) {
            // isAttacking takes the crawling pose.
            leftChestLayer.isChild = horse.isChild;
            // The right chest layer gets the same four flags as the left one, so variants 4 and 6
            // pose identically.
            leftChestLayer.isRiding = horse.isRiding;
            leftChestLayer.isAttacking = state.pose == EntityPose.CRAWLING;
            leftChestLayer.isSneaking = horse.isSneak;
            rightChestLayer.isChild = horse.isChild;
            rightChestLayer.isRiding = horse.isRiding;
            rightChestLayer.isAttacking = state.pose == EntityPose.CRAWLING;
            rightChestLayer.isSneaking = horse.isSneak;

            leftChestLayer.animate(limbSwing, speed, ageInTicks, rotationYaw, rotationPitch, scale, entity);
            rightChestLayer.animate(limbSwing, speed, ageInTicks, rotationYaw, rotationPitch, scale, entity);
        }
        else if (data.variant == 5) {
            // The armor layer receives no flags, only the animation arguments.
            armorLayer.animate(limbSwing, speed, ageInTicks, rotationYaw, rotationPitch, scale, entity);
        }
    }

    @Override
    public void render(float scale) {
        // render reads state below without a null check, so setState must already have been
        // called.
        if (!showModel || isHidden)
            return;
        HorseData data = state.renderData.data;

        // A negative variant returns before glPushMatrix, so the matrix stack stays balanced.
        if (data.variant < 0) return;

        // Every scale change below stays between this push and the final pop.
        GL.glPushMatrix();

        // Variant 4 always binds the data texture, whatever missingTexture held before.
        if (data.variant == 4) {
            data.missingTexture = false;
        }

        if (!horse.invisible) {
            // Binds the variant texture when it exists and clears textureSet. Otherwise
            // state.texture is bound once, and textureSet skips rebinding it on later frames until
            // the data texture is used again.
            if (!data.missingTexture) {
                TextureManager.bind(data.getTexture());
                horse.textureSet = false;
            }
            else if (!horse.textureSet) {
                TextureManager.bind(state.texture);
                horse.textureSet = true;
            }
        }

        // The right wing reuses the left wing's transform with x negated, mirroring it. The field
        // this.scale sets the transform, while the parameter scale is passed to render.
        if (data.variant == 0) {
            leftWing.setTransform(this.scale, x, y, z);
            leftWing.render(scale);
            rightWing.setTransform(this.scale, -x, y, z);
            rightWing.render(scale);
        }

        if (!horse.invisible) {
            // At most one layer stays visible: 1 saddle, 2 head, 3 body, 4 left chest, 6 right
            // chest, 5 armor. For variant 0 all six are hidden, leaving only the wings drawn
            // above.
            saddleLayer.isHidden = data.variant != 1;
            head.isHidden = data.variant != 2;
            body.isHidden = data.variant != 3;
            leftChestLayer.isHidden = data.variant != 4;
            rightChestLayer.isHidden = data.variant != 6;
            armorLayer.isHidden = data.variant != 5;

            // Zeroes x and scales the y field. For example, y 1.0 becomes 1.8 for the body variant
            // and 2.0 for the others. The body variant is also shrunk to 0.9 inside the pushed
            // matrix.
            if (!body.isHidden) {
                x = 0f;
                y *= 1.8f;
                GL.glScalef(0.9f, 0.9f, 0.9f);
            }
            else if (!head.isHidden) {
                x = 0f;
                y *= 2f;
            }
            else if (!saddleLayer.isHidden) {
                x = 0f;
                y *= 2f;
            }
            else if (!leftChestLayer.isHidden || !rightChestLayer.isHidden || !armorLayer.isHidden) {
                x = 0f;
                y *= 2f;
            }
        }

        // Tinting is skipped while hurt, dying or invisible, so the colour set for those states is
        // left alone.
        boolean tint = state.hurtTime <= 0 && state.deathTime <= 0 && !horse.invisible;

        if (tint) {
            // color is read as packed 0xRRGGBB. For example, 0x8040FF gives about 0.502, 0.251 and
            // 1.0, with alpha taken from the horse.
            GL.glColor4f(
                ((state.renderData.data.color >> 16) & 0xff) / 255f,
                ((state.renderData.data.color >> 8) & 0xff) / 255f,
                (state.renderData.data.color & 0xff) / 255f,
                horse.alpha
            );
        }

        super.render(scale);

        if (tint) {
            // Resets to white while keeping the horse's alpha, so later drawing is not tinted.
            GL.glColor4f(1f, 1f, 1f, horse.alpha);
        }

        GL.glPopMatrix();
    }

    /**
     * Must be called before render; setupAnim also does nothing until it is set.
     */
    public void setState(HorseRenderState state) {
        this.state = state;
    }
}
