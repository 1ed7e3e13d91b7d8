/*
 * A Block2 subtype that only passes its material to Block2's constructor.
 */
package unnamed;

public class BlockGrass extends Block2 {
    public BlockGrass(Material material) {
        super(material);
    }
}
