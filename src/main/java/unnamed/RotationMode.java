package unnamed;

/**
 * How a person's motion state turns it toward its orientation: the whole body, or only the head.
 */
public enum RotationMode {
    /**
     * Ordinals follow declaration order: BodyRotation is 0 and HeadRotation is 1.
     */
    BodyRotation,
    HeadRotation
}
