/*
 * Builds four flat plates, one on each side of a square, and draws them after the base model pass.
 * setPosition overwrites a part's three rotation angles with absolute values rather than adding to
 * them.
 */
package unnamed;

public class CrossPlateModel extends MobModel
{
    ModelPart rightPlate;
    ModelPart backPlate;
    ModelPart leftPlate;
    ModelPart frontPlate;

    public CrossPlateModel()
    {
        // Each side plate is 1 thick and centred on its pivot, so the right plate spans x 5.5 to
        // 6.5. All four pivots sit 6 out from the centre at y -1, so the plates meet at the
        // corners of a 12 by 12 square.
        rightPlate = new ModelPart(this, 0, 0);
        rightPlate.addBox(-0.5F, -6F, -6F, 1, 12, 12);
        rightPlate.setRotationPoint(6F, -1F, 0F);
        backPlate = new ModelPart(this, 0, 0);
        backPlate.addBox(-6F, -6F, -0.5F, 12, 12, 1);
        backPlate.setRotationPoint(0F, -1F, -6F);
        leftPlate = new ModelPart(this, 0, 0);
        leftPlate.addBox(-0.5F, -6F, -6F, 1, 12, 12);
        leftPlate.setRotationPoint(-6F, -1F, 0F);
        frontPlate = new ModelPart(this, 0, 0);
        frontPlate.addBox(-6F, -6F, -0.5F, 12, 12, 1);
        frontPlate.setRotationPoint(0F, -1F, 6F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        rightPlate.render(scale);
        backPlate.render(scale);
        leftPlate.render(scale);
        frontPlate.render(scale);
    }

    public void setPosition(ModelPart modelRenderer, float angleX, float angleY, float angleZ)
    {
    	modelRenderer.rotateAngleX = angleX;
    	modelRenderer.rotateAngleY = angleY;
    	modelRenderer.rotateAngleZ = angleZ;
    }
}
