/*
 * Builds a small lantern: a 4x7x4 body at y 16..23 stands on a 4x1x4 bottom plate at y 23..24.
 * Layers 5, 4 and 3 wide step up above it to y 15, and a flat hook tops it.
 */
package unnamed;

// Lantern model: body with stepped cap, tilted hook and bottom plate
public class LanternModel extends MobModel {
    ModelPart body = new ModelPart(this, 0, 6);
    ModelPart topCap;
    ModelPart neck;
    ModelPart collar;
    ModelPart hook;
    ModelPart bottomPlate;

    public LanternModel() {
        body.addBox(0f, 0f, 0f, 4, 7, 4);
        body.setRotationPoint(-2f, 16f, -2f);
        topCap = new ModelPart(this, 0, 0);
        topCap.addBox(0f, 0f, 0f, 5, 1, 5);
        // The half-unit offsets centre each layer on the body's axis: the 5-wide layer starts at
        // -2.5, the 4-wide at -2 and the 3-wide at -1.5.
        topCap.setRotationPoint(-2.5f, 16f, -2.5f);
        neck = new ModelPart(this, 0, 0);
        neck.addBox(0f, 0f, 0f, 4, 1, 4);
        neck.setRotationPoint(-2f, 15.5f, -2f);
        collar = new ModelPart(this, 0, 0);
        collar.addBox(0f, 0f, 0f, 3, 1, 3);
        collar.setRotationPoint(-1.5f, 15f, -1.5f);
        hook = new ModelPart(this, 24, 0);
        // Zero height makes a flat 3x3 plane. It pivots at the top centre (0, 15, 0) and is tilted
        // about 17 degrees about x and 10 degrees about y.
        hook.addBox(0f, 0f, 0f, 3, 0, 3);
        hook.setRotationPoint(0f, 15f, 0f);
        setRotation(hook, 0.296706f, 0.1745329f, 0f);
        bottomPlate = new ModelPart(this, 0, 17);
        bottomPlate.addBox(-2f, 0f, -2f, 4, 1, 4);
        bottomPlate.setRotationPoint(0f, 23f, 0f);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        body.render(scale);
        topCap.render(scale);
        neck.render(scale);
        collar.render(scale);
        hook.render(scale);
        bottomPlate.render(scale);
    }

    public void setRotation(ModelPart model, float x, float y, float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
