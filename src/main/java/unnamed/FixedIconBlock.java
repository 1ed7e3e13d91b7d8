package unnamed;

/**
 * A block drawn with one icon on every side whatever its metadata; such blocks are drawn in the
 * solid pass only.
 */
public interface FixedIconBlock {
    IIcon getFixedIcon();
}
