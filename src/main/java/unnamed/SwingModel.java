/*
 * Builds a bench seat with two legs under its back edge and two braces tilted toward its front;
 * render draws the parent and then each part at the caller's scale. The seat spans x -8..8, y
 * 8..10 and z -3..8, and the legs hang from it at z 6..8 and y 10..17. The legs and braces are
 * public fields, so other code can set their angles, for example through setRotation.
 */
package unnamed;

// Seat model with two legs and two angled braces
public class SwingModel extends MobModel {
    public ModelPart leftBrace = new ModelPart(this, 0, 0);
    ModelPart seat;
    public ModelPart leftLeg;
    public ModelPart rightLeg;
    public ModelPart rightBrace;

    public SwingModel() {
        leftBrace.mirror = true;
        leftBrace.addBox(0f, 0f, 0f, 2, 10, 2);
        leftBrace.setRotationPoint(-7.498f, 9.5f, -0.5f);
        // Rotated 45 degrees (0.7853982 rad) about x around a pivot at y 9.5, z -0.5, within the
        // seat's thickness.
        setRotation(leftBrace, 0.7853982f, 0f, 0f);
        seat = new ModelPart(this, 5, 0);
        seat.addBox(0f, 0f, 0f, 16, 2, 11);
        seat.setRotationPoint(-8f, 8f, -3f);
        leftLeg = new ModelPart(this, 0, 0);
        leftLeg.mirror = true;
        leftLeg.addBox(0f, 0f, 0f, 2, 7, 2);
        leftLeg.setRotationPoint(-7.5f, 10f, 6f);
        rightLeg = new ModelPart(this, 0, 0);
        rightLeg.addBox(0f, 0f, 0f, 2, 7, 2);
        rightLeg.setRotationPoint(5.5f, 10f, 6f);
        rightBrace = new ModelPart(this, 0, 0);
        rightBrace.addBox(0f, 0f, 0f, 2, 10, 2);
        rightBrace.setRotationPoint(5.498f, 9.5f, -0.5f);
        setRotation(rightBrace, 0.7853982f, 0f, 0f);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        leftBrace.render(scale);
        seat.render(scale);
        leftLeg.render(scale);
        rightLeg.render(scale);
        rightBrace.render(scale);
    }

    public void setRotation(ModelPart model, float x, float y, float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
