/*
 * A dead bush block with no behaviour beyond what Block2 gives.
 */
package unnamed;

public class BlockDeadBush extends Block2 {
    public BlockDeadBush(Material material) {
        super(material);
    }
}
