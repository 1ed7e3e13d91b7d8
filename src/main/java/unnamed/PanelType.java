package unnamed;

/**
 * The shape of a panel part: a full panel on one face, a hollow (framed) panel, a strip along an
 * edge, a corner piece, or a piece in the centre of the block.
 */
public enum PanelType {
    Centre,
    Panel,
    HollowPanel,
    Strip,
    Corner
}
