/*
 * Builds a cluster of seven boxes and draws them after the base model pass. All seven share a
 * depth of 4 from z -2 to 2, so every piece is flush front and back. setPosition overwrites a
 * part's three rotation angles.
 */
package unnamed;

public class PouchModel extends MobModel
{
    ModelPart base;
    ModelPart topPouch;
    ModelPart rightPouch;
    ModelPart leftPouch;
    ModelPart leftStrapPiece;
    ModelPart sidePouch;
    ModelPart buckle;

    public PouchModel()
    {
        base = new ModelPart(this, 0, 0);
        base.addBox(0F, 0F, 0F, 12, 5, 4);
        // The base fills x -6 to 6 and y 19 to 24, and the smaller pieces stack above it. The left
        // pouch at x -5 to 1 and the right pouch at x 2 to 6 leave a one unit gap between them.
        base.setRotationPoint(-6F, 19F, -2F);
        topPouch = new ModelPart(this, 0, 0);
        topPouch.addBox(0F, 0F, 0F, 4, 1, 4);
        topPouch.setRotationPoint(-4F, 16F, -2F);
        rightPouch = new ModelPart(this, 0, 0);
        rightPouch.addBox(0F, 0F, 0F, 4, 2, 4);
        rightPouch.setRotationPoint(2F, 17F, -2F);
        leftPouch = new ModelPart(this, 0, 0);
        leftPouch.addBox(0F, 0F, 0F, 6, 2, 4);
        leftPouch.setRotationPoint(-5F, 17F, -2F);
        leftStrapPiece = new ModelPart(this, 0, 0);
        leftStrapPiece.addBox(0F, 0F, 0F, 1, 3, 4);
        leftStrapPiece.setRotationPoint(-5F, 14F, -2F);
        sidePouch = new ModelPart(this, 0, 0);
        sidePouch.addBox(0F, 0F, 0F, 3, 1, 4);
        // The side pouch sits directly on top of the right pouch, at y 16 to 17 over x 3 to 6.
        sidePouch.setRotationPoint(3F, 16F, -2F);
        buckle = new ModelPart(this, 0, 0);
        buckle.addBox(0F, 0F, 0F, 1, 1, 4);
        buckle.setRotationPoint(-4F, 15F, -2F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        base.render(scale);
        topPouch.render(scale);
        rightPouch.render(scale);
        leftPouch.render(scale);
        leftStrapPiece.render(scale);
        sidePouch.render(scale);
        buckle.render(scale);
    }

    public void setPosition(ModelPart modelRenderer, float angleX, float angleY, float angleZ)
    {
    	modelRenderer.rotateAngleX = angleX;
    	modelRenderer.rotateAngleY = angleY;
    	modelRenderer.rotateAngleZ = angleZ;
    }
}
