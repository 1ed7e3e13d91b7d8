/*
 * Draws two stacked slabs, 14 wide at y 16..19 and 16 wide at y 19..24, each 16 deep and centred
 * on z = 0.
 */
package unnamed;

// Two-slab cushion model; both slabs are drawn squashed along z
public class CushionModel extends MobModel {
    ModelPart lowerSlab = new ModelPart(this, 1, 0);
    ModelPart upperSlab;

    public CushionModel() {
        lowerSlab.addBox(-7f, 0f, -8f, 14, 3, 16);
        lowerSlab.setRotationPoint(0f, 16f, 0f);
        upperSlab = new ModelPart(this, 16, 8);
        upperSlab.addBox(-8f, 0f, -8f, 16, 5, 16);
        upperSlab.setRotationPoint(0f, 19f, 0f);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        GL.glPushMatrix();
        GL.glScalef(1f, 1f, 1f / 2f);
        lowerSlab.render(scale);
        // The z factors are 1/2 and then 5/4, so the upper slab's depth factor is their product,
        // 5/8: its z extent -8..8 becomes -5..5, against -4..4 for the lower slab.
        GL.glScalef(1f, 1f, 5f / 4f);
        upperSlab.render(scale);
        GL.glPopMatrix();
    }

    public void setRotation(ModelPart model, float x, float y, float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
