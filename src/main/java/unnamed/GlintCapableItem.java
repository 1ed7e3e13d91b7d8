package unnamed;

/**
 * An item drawn in hand by the glint renderer; it places itself in the hand before it is drawn.
 */
public interface GlintCapableItem {
    /** Applies the item's own turn and shift in the hand to the current matrix. */
    void applyTransform();
}
