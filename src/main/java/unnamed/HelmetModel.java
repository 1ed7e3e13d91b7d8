/*
 * Stacks a narrow brim on top of a taller crown and draws both after the base model pass.
 * setPosition sets a part's rotation angles outright.
 */
package unnamed;

public class HelmetModel extends MobModel
{
    ModelPart brim;
    ModelPart crown;

    public HelmetModel()
    {
        brim = new ModelPart(this, 0, 0);
        brim.addBox(0F, 0F, 0F, 10, 1, 4);
        // The brim spans x -5 to 5 and ends at y 10, exactly where the 12 wide crown starts, so
        // the two touch without overlapping.
        brim.setRotationPoint(-5F, 9F, -2F);
        crown = new ModelPart(this, 0, 0);
        crown.addBox(0F, 0F, 0F, 12, 14, 4);
        crown.setRotationPoint(-6F, 10F, -2F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        brim.render(scale);
        crown.render(scale);
    }

    public void setPosition(ModelPart modelRenderer, float angleX, float angleY, float angleZ)
    {
    	modelRenderer.rotateAngleX = angleX;
    	modelRenderer.rotateAngleY = angleY;
    	modelRenderer.rotateAngleZ = angleZ;
    }
}
