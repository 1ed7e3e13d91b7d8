package unnamed;

/**
 * Tells whether a box, in coordinates relative to the camera, can be seen.
 */
public interface VisibilityChecker {
    /**
     * World coordinates must have the camera position subtracted before they are passed in.
     */
    boolean isBoxVisible(float minX, float minY, float minZ, float maxX, float maxY, float maxZ);
}
