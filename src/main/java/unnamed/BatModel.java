package unnamed;

/**
 * A bat: head with two ears, body, and two wings that each fold at an outer joint. A hanging bat
 * is drawn upside down with folded wings; a flying one beats its wings.
 */
public class BatModel extends MobModel {
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightWing;
    private final ModelPart leftWing;
    private final ModelPart outerRightWing;
    private final ModelPart outerLeftWing;

    public BatModel() {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6);
        ModelPart rightEar = new ModelPart(this, 24, 0);
        rightEar.addBox(-4.0F, -6.0F, -2.0F, 3, 4, 1);
        this.head.addChild(rightEar);
        ModelPart leftEar = new ModelPart(this, 24, 0);
        leftEar.mirror = true;
        leftEar.addBox(1.0F, -6.0F, -2.0F, 3, 4, 1);
        this.head.addChild(leftEar);
        this.body = new ModelPart(this, 0, 16);
        this.body.addBox(-3.0F, 4.0F, -3.0F, 6, 12, 6);
        this.body.setTextureOffset(0, 34).addBox(-5.0F, 16.0F, 0.0F, 10, 6, 1);
        this.rightWing = new ModelPart(this, 42, 0);
        this.rightWing.addBox(-12.0F, 1.0F, 1.5F, 10, 16, 1);
        this.outerRightWing = new ModelPart(this, 24, 16);
        this.outerRightWing.setRotationPoint(-12.0F, 1.0F, 1.5F);
        this.outerRightWing.addBox(-8.0F, 1.0F, 0.0F, 8, 12, 1);
        this.leftWing = new ModelPart(this, 42, 0);
        this.leftWing.mirror = true;
        this.leftWing.addBox(2.0F, 1.0F, 1.5F, 10, 16, 1);
        this.outerLeftWing = new ModelPart(this, 24, 16);
        this.outerLeftWing.mirror = true;
        this.outerLeftWing.setRotationPoint(12.0F, 1.0F, 1.5F);
        this.outerLeftWing.addBox(0.0F, 1.0F, 0.0F, 8, 12, 1);
        this.body.addChild(this.rightWing);
        this.body.addChild(this.leftWing);
        this.rightWing.addChild(this.outerRightWing);
        this.leftWing.addChild(this.outerLeftWing);
    }

    /** The size of the bat's texture, which the renderer checks to rebuild the model when it changes. */
    public int getBatSize() {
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
        if (entity instanceof EntityBat bat && bat.isHanging()) {
            this.head.rotateAngleX = headPitch / 57.295776F;
            this.head.rotateAngleY = (float) Math.PI - netHeadYaw / 57.295776F;
            this.head.rotateAngleZ = (float) Math.PI;
            this.head.setRotationPoint(0.0F, -2.0F, 0.0F);
            this.rightWing.setRotationPoint(-3.0F, 0.0F, 3.0F);
            this.leftWing.setRotationPoint(3.0F, 0.0F, 3.0F);
            this.body.rotateAngleX = (float) Math.PI;
            this.rightWing.rotateAngleX = -0.15707964F;
            this.rightWing.rotateAngleY = -1.2566371F;
            this.outerRightWing.rotateAngleY = -1.7278761F;
            this.leftWing.rotateAngleX = this.rightWing.rotateAngleX;
            this.leftWing.rotateAngleY = -this.rightWing.rotateAngleY;
            this.outerLeftWing.rotateAngleY = -this.outerRightWing.rotateAngleY;
        } else {
            this.head.rotateAngleX = headPitch / 57.295776F;
            this.head.rotateAngleY = netHeadYaw / 57.295776F;
            this.head.rotateAngleZ = 0.0F;
            this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
            this.rightWing.setRotationPoint(0.0F, 0.0F, 0.0F);
            this.leftWing.setRotationPoint(0.0F, 0.0F, 0.0F);
            this.body.rotateAngleX = (float) Math.PI / 4.0F + MathHelper.cos(ageInTicks * 0.1F) * 0.15F;
            this.body.rotateAngleY = 0.0F;
            this.rightWing.rotateAngleY = MathHelper.cos(ageInTicks * 1.3F) * (float) Math.PI * 0.25F;
            this.leftWing.rotateAngleY = -this.rightWing.rotateAngleY;
            this.outerRightWing.rotateAngleY = this.rightWing.rotateAngleY * 0.5F;
            this.outerLeftWing.rotateAngleY = -this.rightWing.rotateAngleY * 0.5F;
        }
    }
}
