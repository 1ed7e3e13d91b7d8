package unnamed;

/**
 * Three tunable components of one transform step: a position, rotation or scale along x, y and z.
 */
public class Transform3 {
    public float x;
    public float y;
    public float z;

    /**
     * The components are kept exactly as given, with no range check.
     */
    public Transform3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
