/*
 * Assembles a band with a stalk, a tip and two pads from five small boxes and draws them in a
 * fixed order after the base model pass. setPosition replaces all three rotation angles of a given
 * part.
 */
package unnamed;

public class HeadsetModel extends MobModel
{
    ModelPart stalk;
    ModelPart band;
    ModelPart tip;
    ModelPart leftPad;
    ModelPart rightPad;

    public HeadsetModel()
    {
        stalk = new ModelPart(this, 56, 0);
        stalk.addBox(-1F, 0F, -1F, 2, 3, 2);
        stalk.setRotationPoint(0F, -9F, 6.5F);
        // The band runs from x -8 to 8 and z 5 to 8. The stalk rising from it is centred on x 0
        // and spans y -9 to -6, and the tip's 1 unit cube at y -10 to -9 rests on the stalk's top.
        band = new ModelPart(this, 11, 12);
        band.addBox(0F, 0F, 0F, 16, 3, 3);
        band.setRotationPoint(-8F, -7.5F, 5F);
        tip = new ModelPart(this, 45, 19);
        tip.addBox(0F, 0F, 0F, 1, 1, 1);
        tip.setRotationPoint(-0.5F, -10F, 6F);
        leftPad = new ModelPart(this, 45, 19);
        leftPad.addBox(0F, 0F, 0F, 1, 1, 1);
        leftPad.setRotationPoint(-7F, -6.5F, 4F);
        rightPad = new ModelPart(this, 45, 19);
        rightPad.addBox(0F, 0F, 0F, 1, 1, 1);
        rightPad.setRotationPoint(6F, -6.5F, 4F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        stalk.render(scale);
        band.render(scale);
        tip.render(scale);
        leftPad.render(scale);
        rightPad.render(scale);
    }

    public void setPosition(ModelPart modelRenderer, float angleX, float angleY, float angleZ)
    {
    	modelRenderer.rotateAngleX = angleX;
    	modelRenderer.rotateAngleY = angleY;
    	modelRenderer.rotateAngleZ = angleZ;
    }
}
