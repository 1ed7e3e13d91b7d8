package unnamed;

/**
 * A bat: a small head with two ears on a short body, and a wing on each side that folds at an
 * outer joint. A hanging bat hangs head down with its wings wrapped round it; a flying one beats
 * its wings.
 */
public class BatModel extends MobModel {
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightWing;
    private final ModelPart leftWing;
    private final ModelPart rightWingTip;
    private final ModelPart leftWingTip;

    public BatModel() {
        this.textureWidth = 64;
        // The UVs used below fit within a 64 by 64 texture.
        this.textureHeight = 64;
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-3.0F, -5.0F, -3.0F, 6, 5, 6);
        ModelPart rightEar = new ModelPart(this, 24, 0);
        rightEar.addBox(-3.0F, -8.0F, -1.0F, 2, 3, 1);
        this.head.addChild(rightEar);
        ModelPart leftEar = new ModelPart(this, 24, 0);
        leftEar.mirror = true;
        leftEar.addBox(1.0F, -8.0F, -1.0F, 2, 3, 1);
        this.head.addChild(leftEar);
        this.body = new ModelPart(this, 0, 16);
        this.body.addBox(-2.5F, 0.0F, -2.0F, 5, 10, 4);
        this.rightWing = new ModelPart(this, 32, 0);
        this.rightWing.setRotationPoint(-2.5F, 1.0F, 0.0F);
        // The wing box extends toward -x from its pivot, outward from the body's right side; the
        // left wing mirrors it.
        this.rightWing.addBox(-8.0F, 0.0F, 0.0F, 8, 12, 1);
        this.rightWingTip = new ModelPart(this, 32, 16);
        // The tip pivots at the wing's outer edge, 8 pixels out, so it folds at that joint.
        this.rightWingTip.setRotationPoint(-8.0F, 0.0F, 0.0F);
        this.rightWingTip.addBox(-6.0F, 0.0F, 0.0F, 6, 9, 1);
        this.leftWing = new ModelPart(this, 32, 0);
        this.leftWing.mirror = true;
        this.leftWing.setRotationPoint(2.5F, 1.0F, 0.0F);
        this.leftWing.addBox(0.0F, 0.0F, 0.0F, 8, 12, 1);
        this.leftWingTip = new ModelPart(this, 32, 16);
        this.leftWingTip.mirror = true;
        this.leftWingTip.setRotationPoint(8.0F, 0.0F, 0.0F);
        this.leftWingTip.addBox(0.0F, 0.0F, 0.0F, 6, 9, 1);
        // Tips hang from wings and wings from body, so turning the body carries both. That is why
        // render draws only head and body.
        this.rightWing.addChild(this.rightWingTip);
        this.leftWing.addChild(this.leftWingTip);
        this.body.addChild(this.rightWing);
        this.body.addChild(this.leftWing);
    }

    /** The size of the bat's texture, which the renderer checks to rebuild the model when it changes. */
    public int getBatSize() {
        // Returns only the height (64), which equals the width here.
        return this.textureHeight;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.head.render(scale);
        this.body.render(scale);
    }

    @Override
    public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        float toRadians = (float) Math.PI / 180.0F;
        this.head.rotateAngleY = netHeadYaw * toRadians;
        this.head.rotateAngleX = headPitch * toRadians;
        if (entity instanceof EntityBat bat && bat.isHanging()) {
            // Upside down, wings folded forward round the body.
            this.head.rotateAngleZ = (float) Math.PI;
            this.body.rotateAngleX = (float) Math.PI;
            this.rightWing.rotateAngleY = -1.3F;
            this.leftWing.rotateAngleY = 1.3F;
            this.rightWingTip.rotateAngleY = -1.6F;
            this.leftWingTip.rotateAngleY = 1.6F;
        } else {
            // Leaning forward in flight; the wings beat about three times a second.
            float beat = MathHelper.cos(ageInTicks * 1.2F);
            // Reset because a hanging pose leaves the head roll at π, and the angles persist on
            // the model.
            this.head.rotateAngleZ = 0.0F;
            // The lean is 0.7 radians, about 40 degrees, with a slow ±0.1 sway lasting about 63
            // ticks.
            this.body.rotateAngleX = 0.7F + MathHelper.cos(ageInTicks * 0.1F) * 0.1F;
            // The two wings take opposite signs so they beat together as a mirror pair. A full
            // beat lasts about 5.2 ticks.
            this.rightWing.rotateAngleY = beat * 0.8F;
            this.leftWing.rotateAngleY = -beat * 0.8F;
            // The tips swing half as far, on top of the angle their parent wing already has.
            this.rightWingTip.rotateAngleY = beat * 0.4F;
            this.leftWingTip.rotateAngleY = -beat * 0.4F;
        }
    }
}
