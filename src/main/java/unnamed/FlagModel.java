/*
 * Defines a single flat part on a 32 by 32 texture and draws it after the base model pass.
 */
package unnamed;

public class FlagModel extends MobModel
{
    ModelPart plane;
    
    public FlagModel()
    {
        textureWidth = 32;
        textureHeight = 32;
        plane = new ModelPart(this, 0, 0);
        // A depth of zero makes this a 15 by 27 plane with no thickness.
        plane.addBox(0F, 0F, 0F, 15, 27, 0);
        plane.setRotationPoint(-7.5F, -7F, 4.5F);
        plane.setTextureSize(32, 32);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        plane.render(scale);
    }
}
