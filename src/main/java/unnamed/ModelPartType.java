package unnamed;

/**
 * The parts of a biped model that an animation frame can move; FULL_MODEL moves the whole model.
 */
public enum ModelPartType {
    HEAD,
    BODY,
    LEFT_ARM,
    RIGHT_ARM,
    LEFT_LEG,
    RIGHT_LEG,
    /**
     * ModelTransform saves a part as its ordinal, so new constants go at the end. Reordering
     * changes which part saved data names.
     */
    FULL_MODEL
}
