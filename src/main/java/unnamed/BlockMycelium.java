/*
 * A Block2 subtype adding nothing beyond forwarding its material to Block2.
 */
package unnamed;

public class BlockMycelium extends Block2 {
    public BlockMycelium(Material material) {
        super(material);
    }
}
