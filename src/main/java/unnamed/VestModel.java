/*
 * Builds a chest plate flanked by two straps, with a waistband across the top, and draws all four
 * after the base model pass. setPosition replaces a part's rotation angles.
 */
package unnamed;

public class VestModel extends MobModel
{
    ModelPart chestPlate;
    ModelPart leftStrap;
    ModelPart rightStrap;
    ModelPart waistband;

    public VestModel()
    {
        chestPlate = new ModelPart(this, 36, 0);
        chestPlate.addBox(0F, 0F, 0F, 10, 14, 3);
        chestPlate.setRotationPoint(-5F, 10F, -1.5F);
        leftStrap = new ModelPart(this, 0, 0);
        leftStrap.addBox(0F, 0F, 0F, 2, 16, 4);
        leftStrap.setRotationPoint(-7F, 8F, -2F);
        rightStrap = new ModelPart(this, 0, 0);
        // The mirror flag is set before addBox, so it is already in place when the box is added.
        // The box's x start of 1 plus the pivot of 4 puts this strap at x 5 to 7, matching the
        // left strap's -7 to -5.
        rightStrap.mirror = true;
        rightStrap.addBox(1F, 0F, 0F, 2, 16, 4);
        rightStrap.setRotationPoint(4F, 8F, -2F);
        waistband = new ModelPart(this, 0, 22);
        waistband.addBox(0F, 0F, 0F, 10, 2, 4);
        waistband.setRotationPoint(-5F, 8F, -2F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        chestPlate.render(scale);
        leftStrap.render(scale);
        rightStrap.render(scale);
        waistband.render(scale);
    }

    public void setPosition(ModelPart modelRenderer, float angleX, float angleY, float angleZ)
    {
    	modelRenderer.rotateAngleX = angleX;
    	modelRenderer.rotateAngleY = angleY;
    	modelRenderer.rotateAngleZ = angleZ;
    }
}
