package unnamed;

/**
 * The tile of a SignBlock.
 */
public class SignTile extends FacingTile {
}
