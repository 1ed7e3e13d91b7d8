package unnamed;

// Sign post model: a flat board standing on a small stacked base
public class SignPostModel extends MobModel {
    ModelPart knob = new ModelPart(this, 0, 25);
    ModelPart plate;
    ModelPart cap;
    ModelPart pole;
    ModelPart base;

    public SignPostModel() {
        // Box sizes are whole units. The half-unit rotation points, such as 3.5 here, centre the
        // 1-wide knob on the 3-wide cap and base.
        knob.addBox(0f, 0f, 0f, 1, 1, 1);
        knob.setRotationPoint(5f, 21f, 3.5f);
        plate = new ModelPart(this, 0, 22);
        plate.addBox(0f, 0f, 0f, 2, 1, 2);
        plate.setRotationPoint(4.5f, 20f, 3f);
        cap = new ModelPart(this, 3, 16);
        cap.addBox(0f, 0f, 0f, 3, 1, 3);
        cap.setRotationPoint(4f, 22f, 2.5f);
        pole = new ModelPart(this, 0, 0);
        // A width of 0 makes the pole a flat 13 × 3 board with no thickness along x.
        pole.addBox(0f, 0f, 0f, 0, 13, 3);
        pole.setRotationPoint(5.5f, 10f, 2.5f);
        base = new ModelPart(this, 0, 27);
        base.addBox(0f, 0f, 0f, 3, 1, 3);
        base.setRotationPoint(4f, 23f, 2.5f);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Each part draws at the given scale. The order has no effect because none of these parts is
        // rotated.
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        pole.render(scale);
        knob.render(scale);
        plate.render(scale);
        base.render(scale);
        cap.render(scale);
    }

    public void setRotation(ModelPart model, float x, float y, float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
