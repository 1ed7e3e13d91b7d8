package unnamed;

/**
 * Marks a lever, block or tile entity, that the decorated renderers draw with the lever icon
 * instead of its own faces.
 */
public interface TileEntityLever {
}
