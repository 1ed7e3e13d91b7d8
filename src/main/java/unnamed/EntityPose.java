package unnamed;

/**
 * The body pose a character is drawn in.
 */
public enum EntityPose {
    NONE,
    SITTING,
    LYING,
    CRAWLING,
    DANCING,
    WAVING,
    HUG,
    CRY,
    AIMING
}
