package unnamed;

/**
 * The tile of a BarrelBlock.
 */
public class BarrelTile extends FacingTile {
}
