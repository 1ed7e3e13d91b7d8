/*
 * A Block2 subtype whose one constructor just forwards the material to Block2.
 */
package unnamed;

public class BlockMushroom extends Block2 {
    public BlockMushroom(Material material) {
        super(material);
    }
}
