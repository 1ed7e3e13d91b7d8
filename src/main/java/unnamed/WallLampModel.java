/*
 * Builds a lantern head centred on x = 0 and z = 3 rather than on the origin, with a bracket
 * rising from its collar toward two plates at z 6.5..8. render draws the parent and then each part
 * at the caller's scale. The body spans y 14..21 and z 1..5, and the layers above it narrow from 5
 * to 3 wide up to y 13.
 */
package unnamed;

// Wall lamp model: lantern body with a bracket and two tilted plates
public class WallLampModel extends MobModel {
    ModelPart body = new ModelPart(this, 0, 6);
    ModelPart topCap;
    ModelPart neck;
    ModelPart collar;
    ModelPart stem;
    ModelPart panel;
    ModelPart strut;
    ModelPart shade;

    public WallLampModel() {
        body.addBox(0f, 0f, 0f, 4, 7, 4);
        body.setRotationPoint(-2f, 14f, 1f);
        topCap = new ModelPart(this, 0, 0);
        topCap.addBox(0f, 0f, 0f, 5, 1, 5);
        topCap.setRotationPoint(-2.5f, 14f, 0.5f);
        neck = new ModelPart(this, 0, 0);
        neck.addBox(0f, 0f, 0f, 4, 1, 4);
        neck.setRotationPoint(-2f, 13.5f, 1f);
        collar = new ModelPart(this, 0, 0);
        collar.addBox(0f, 0f, 0f, 3, 1, 3);
        collar.setRotationPoint(-1.5f, 13f, 1.5f);
        stem = new ModelPart(this, 0, 0);
        stem.addBox(0f, 0f, 0f, 1, 1, 3);
        // The stem spans y 11..12 and z 3.5..6.5. The strut spans y 10.5..13.5 at z 2.5..3.5, so
        // it overlaps the collar's top at y 13.
        stem.setRotationPoint(-0.5f, 11f, 3.5f);
        panel = new ModelPart(this, 0, 0);
        panel.addBox(0f, 0f, 0f, 3, 3, 1);
        panel.setRotationPoint(0f, 9.5f, 6.5f);
        // Turned 45 degrees about z around its corner at x = 0, which makes the square a diamond;
        // the shade gets the same turn.
        setRotation(panel, 0f, 0f, 0.7853982f);
        strut = new ModelPart(this, 0, 0);
        strut.addBox(0f, 0f, 0f, 1, 3, 1);
        strut.setRotationPoint(-0.5f, 10.5f, 2.5f);
        shade = new ModelPart(this, 0, 0);
        shade.addBox(0f, 0f, 0f, 4, 4, 1);
        shade.setRotationPoint(0f, 8.7f, 7f);
        setRotation(shade, 0f, 0f, 0.7853982f);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        body.render(scale);
        topCap.render(scale);
        neck.render(scale);
        collar.render(scale);
        stem.render(scale);
        panel.render(scale);
        strut.render(scale);
        shade.render(scale);
    }

    public void setRotation(ModelPart model, float x, float y, float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
