/*
 * A block of the given material with no behaviour of its own.
 */
package unnamed;

public class DaylightDetectorBlock extends Block2 {
    public DaylightDetectorBlock(Material material) {
        super(material);
    }
}
