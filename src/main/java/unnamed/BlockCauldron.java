/*
 * A cauldron block with no behaviour beyond what Block2 gives.
 */
package unnamed;

public class BlockCauldron extends Block2 {
    public BlockCauldron(Material material) {
        super(material);
    }
}
