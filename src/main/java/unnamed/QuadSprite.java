package unnamed;

/**
 * The sprite of a built quad, as FaceBuilder reports it: an icon of the atlas.
 */
public interface QuadSprite extends IIcon {
}
