package unnamed;

/**
 * Bounds of the flood searches over connected decorated blocks.
 */
public class SearchLimits {
   /** Most blocks one connected search collects; it also bounds the search's recursion depth. */
   public static final int MAX_SIZE = 64;
}
