package unnamed;

/**
 * The pose of one body part of a configurable body: its scale along the three axes, which is what
 * the part is drawn with, plus its overall scale (how long it is) and its amplitude (how wide it
 * is, which sets how far the limbs stand apart).
 */
public class PoseData extends ModelScale {
    /**
     * A value of 1 leaves the part at its normal length.
     */
    public float scale = 1.0F;
    /**
     * A value of 1 leaves the part at its normal width.
     */
    public float amplitude = 1.0F;
}
