package unnamed;

/**
 * The player's body model as the first-person view uses it: the whole body for the layers drawn
 * over it, and the right arm on its own for the hand.
 */
public class ArmModel extends HumanoidModel {
    /** How far the arm is pushed along its length, in model pixels. */
    public float renderOffset;
    /** The part the first-person hand draws: the right arm. */
    public ModelPart rootPart;

    public ArmModel(float scale) {
        super(scale);
        // rootPart is the same object as rightArm, so whatever pose the body gives the right arm
        // is what the hand draws.
        this.rootPart = this.rightArm;
    }

    /** Draws the whole body at the given pose. */
    public void renderEntityModel(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    /** Poses the arm for the first-person view: no swing, moved by renderOffset; rootPart then draws it. */
    public void renderArm(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity player) {
        // Cleared first so the arm is posed at rest rather than partway through a swing.
        this.swingProgress = 0.0F;
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, player);
        // The offset is in model pixels; a renderOffset of 2 at scale 0.0625 moves the arm by
        // 0.125.
        this.rootPart.offsetY = this.renderOffset * scale;
    }
}
