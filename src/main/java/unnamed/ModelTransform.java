package unnamed;

/**
 * Where one model part stands in an animation frame. The part moves from the state the previous
 * frame left (prevRotation, prevOffset) to this frame's target over the frame's duration;
 * computeRotation and computeOffset fill rotation (radians) and offset for the current tick.
 */
public class ModelTransform {
    public ModelPartType part;
    public AnimationFrame frame;
    /** Target rotation in degrees around x, y and z. */
    public float[] targetRotation = new float[3];
    public float[] targetOffset = new float[3];
    public float[] prevRotation = new float[3];
    public float[] prevOffset = new float[3];
    public float[] rotation = new float[3];
    public float[] offset = new float[3];

    public ModelTransform(ModelPartType part, AnimationFrame frame) {
        this.part = part;
        this.frame = frame;
    }

    public void computeRotation() {
        float progress = this.progress();
        for (int i = 0; i < 3; i++) {
            // Blended in degrees, then converted. With prev 0, target 90 and progress 0.5, the
            // result is 45 degrees, about 0.785 radians.
            float degrees = this.prevRotation[i] + (this.targetRotation[i] - this.prevRotation[i]) * progress;
            this.rotation[i] = (float) Math.toRadians(degrees);
        }
    }

    public void computeOffset() {
        float progress = this.progress();
        for (int i = 0; i < 3; i++) {
            this.offset[i] = this.prevOffset[i] + (this.targetOffset[i] - this.prevOffset[i]) * progress;
        }
    }

    /**
     * How far the frame has run, 0 to 1. Smoothing 0 moves linearly; higher levels ease in and
     * out more.
     */
    private float progress() {
        Animation animation = this.frame.parent;
        int duration = this.frame.getDuration();
        // With no parent animation or no positive duration, the part goes straight to its target.
        if (animation == null || duration <= 0) {
            return 1.0F;
        }
        // Clamped to 0 to 1, so 5 ticks of a 20-tick frame give 0.25.
        float t = Math.min(1.0F, Math.max(0.0F, animation.frameTicks / (float) duration));
        for (int level = 0; level < animation.smoothing; level++) {
            // Each level applies 3t² - 2t³, which keeps 0 and 1 fixed. One level turns 0.25 into
            // 0.15625.
            t = t * t * (3.0F - 2.0F * t);
        }
        return t;
    }

    /**
     * Only the part and the targets are saved. The previous, current and frame values are not.
     */
    public DataComponent writeNbt() {
        DataComponent compound = new DataComponent();
        compound.setInteger("Part", this.part.ordinal());
        for (int i = 0; i < 3; i++) {
            compound.setFloat("Rotation" + i, this.targetRotation[i]);
            compound.setFloat("Offset" + i, this.targetOffset[i]);
        }
        return compound;
    }

    public void readNbt(DataComponent compound) {
        this.part = ModelPartType.values()[compound.getInteger("Part")];
        for (int i = 0; i < 3; i++) {
            this.targetRotation[i] = compound.getFloat("Rotation" + i);
            this.targetOffset[i] = compound.getFloat("Offset" + i);
        }
    }
}
