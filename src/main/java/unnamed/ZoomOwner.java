package unnamed;

/**
 * Whatever holds a zoom state, such as a scoped weapon.
 */
public interface ZoomOwner {
}
