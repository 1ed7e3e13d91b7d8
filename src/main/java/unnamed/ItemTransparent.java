package unnamed;

/**
 * Marks an item whose held model has see-through parts, so it is drawn with alpha blending.
 */
public interface ItemTransparent {
}
