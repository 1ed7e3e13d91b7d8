package unnamed;

/**
 * The tile of a SignBlock: the text of a sign, edited in the sign editor, and the facing.
 */
public class SignTile extends TileEntitySign {
}
