package unnamed;

/**
 * Entities that can be set to receive new position coordinates and angles.
 */
public interface RotatablePosition {
    /**
     * Sets position and both angles in one call.
     */
    void setPositionRotation(double d, double d1, double d2, float f, float f1);
}
