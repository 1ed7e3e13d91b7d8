package unnamed;

/**
 * The body pose a character is drawn in, with how far the pose lowers the body, in blocks
 * (0 for the poses taken standing).
 */
public enum EntityPose {
    NONE(0.0F),
    SITTING(0.5F),
    LYING(1.2F),
    CRAWLING(1.0F),
    DANCING(0.0F),
    WAVING(0.0F),
    HUG(0.0F),
    CRY(0.0F),
    AIMING(0.0F);

    /**
     * How far the pose lowers the body, in blocks; LYING lowers it most, by 1.2.
     */
    private final float height;

    EntityPose(float height) {
        this.height = height;
    }

    public float getHeight() {
        return this.height;
    }
}
