/*
 * Builds two legs of four nested segments each (upper, mid, lower, foot), with the right-hand
 * segments mirrored and every texture sized from imageWidth and imageHeight. animate, called per
 * frame, copies the owning horse's leftLeg and rightLeg state onto the two upper segments, so the
 * lower joints ride along with fixed bends. The owner stored in the constructor must be non-null
 * before animate runs.
 */
package unnamed;

public class ModelLegPair extends ModelPart {
    public ModelPart      leftUpper;
    public ModelPart      leftMid;
    public ModelPart      leftLower;
    public ModelPart      leftFoot;
    public ModelPart      rightUpper;
    public ModelPart      rightMid;
    public ModelPart      rightLower;
    public ModelPart      rightFoot;
    public boolean        isChild        = false;
    public boolean        isSneaking     = false;
    public boolean        isRiding       = false;
    public boolean        isAttacking    = false;
    /**
     * Read on every animate call: its leftLeg, rightLeg and isStanding drive the upper segments.
     */
    public HorseEntity owner;

    public ModelLegPair(HorseEntity entitydog, boolean nonSquareTexture, int imageWidth, int imageHeight) {
    	super(entitydog);
        owner = entitydog;
        leftUpper = new ModelPart(entitydog, 0, 16);
        leftUpper.setTextureSize(imageWidth, imageHeight);
        leftUpper.addBox(-2F, 0F, -2F, 4, 6, 4);
        leftUpper.setRotationPoint(-2.1F, 11F, 0F);
        // The built X angles along each leg add to zero: -0.3 + 1.1 - 1.35 + 0.55.
        setRotation(leftUpper, -0.3F, 0F, 0F);
        addChild(leftUpper);
        leftMid = new ModelPart(entitydog, 0, 20);
        leftMid.setTextureSize(imageWidth, imageHeight);
        leftMid.addBox(-1.5F, -1F, -2F, 3, 7, 3);
        leftMid.setRotationPoint(0F, 4.1F, 0F);
        setRotation(leftMid, 1.1F, 0F, 0F);
        leftUpper.addChild(leftMid);
        leftLower = new ModelPart(entitydog, 0, 24);
        leftLower.setTextureSize(imageWidth, imageHeight);
        leftLower.addBox(-1.5F, 0F, -1F, 3, 5, 2);
        leftLower.setRotationPoint(0F, 5F, 0F);
        setRotation(leftLower, -1.35F, 0F, 0F);
        leftMid.addChild(leftLower);
        leftFoot = new ModelPart(entitydog, 1, 26);
        leftFoot.setTextureSize(imageWidth, imageHeight);
        leftFoot.addBox(-1.5F, 0F, -5F, 3, 2, 4);
        leftFoot.setRotationPoint(0F, 3.7F, 1.2F);
        setRotation(leftFoot, 0.55F, 0F, 0F);
        leftLower.addChild(leftFoot);
        rightUpper = new ModelPart(entitydog, 0, 16);
        rightUpper.setTextureSize(imageWidth, imageHeight);
        rightUpper.mirror = true;
        rightUpper.addBox(-2F, 0F, -2F, 4, 6, 4);
        // The right leg is the left one moved from x -2.1 to 2.1, and its child segments repeat
        // the left ones' offsets and angles.
        rightUpper.setRotationPoint(2.1F, 11F, 0F);
        setRotation(rightUpper, -0.3F, 0F, 0F);
        addChild(rightUpper);
        rightMid = new ModelPart(entitydog, 0, 20);
        rightMid.setTextureSize(imageWidth, imageHeight);
        rightMid.mirror = true;
        rightMid.addBox(-1.5F, -1F, -2F, 3, 7, 3);
        rightMid.setRotationPoint(0F, 4.1F, 0F);
        setRotation(rightMid, 1.1F, 0F, 0F);
        rightUpper.addChild(rightMid);
        rightLower = new ModelPart(entitydog, 0, 24);
        rightLower.setTextureSize(imageWidth, imageHeight);
        rightLower.mirror = true;
        rightLower.addBox(-1.5F, 0F, -1F, 3, 5, 2);
        rightLower.setRotationPoint(0F, 5F, 0F);
        setRotation(rightLower, -1.35F, 0F, 0F);
        rightMid.addChild(rightLower);
        rightFoot = new ModelPart(entitydog, 1, 26);
        rightFoot.setTextureSize(imageWidth, imageHeight);
        rightFoot.mirror = true;
        rightFoot.addBox(-1.5F, 0F, -5F, 3, 2, 4);
        rightFoot.setRotationPoint(0F, 3.7F, 1.2F);
        setRotation(rightFoot, 0.55F, 0F, 0F);
        rightLower.addChild(rightFoot);
    }

    /**
     * Only the upper parts are driven; the lower joints keep their built angles. None of the
     * arguments is read.
     */
    public void animate(float limbSwing, float speed, float ageInTicks, float rotationYaw, float rotationPitch, float scale, Entity entity) {
        // Subtracting 0.3 keeps the built rest angle: an owner angle of 0 gives -0.3, matching the
        // constructor, and 0.5 gives 0.2.
        leftUpper.rotateAngleX = owner.leftLeg.rotateAngleX - 0.3F;
        rightUpper.rotateAngleX = owner.rightLeg.rotateAngleX - 0.3F;
        leftUpper.offsetY = owner.leftLeg.offsetY;
        rightUpper.offsetY = owner.rightLeg.offsetY;
        leftUpper.offsetZ = owner.leftLeg.offsetZ;
        rightUpper.offsetZ = owner.rightLeg.offsetZ;
        // The offsets were just overwritten from the owner, so this one-unit drop never builds up
        // across calls: an owner offsetY of 0.2 becomes -0.8.
        if (!owner.isStanding) {
            rightUpper.offsetY -= 1.0F;
            leftUpper.offsetY -= 1.0F;
        }
    }

    /**
     * Replaces all three angles on the given part.
     */
    public void setRotation(ModelPart model, float x, float y, float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
