package unnamed;

/**
 * A block render handler that counts as marked (see RenderMarker) by what it is rather than by
 * an annotation on its class.
 */
public interface MarkedRenderer {
}
