package unnamed;

/**
 * The tile of a CableBlock; a new piece copies its neighbour's saved settings.
 */
public class CableTile extends FacingTile {
}
