/*
 * A Block2 subtype that adds nothing but a constructor passing its material on.
 */
package unnamed;

public class BlockTallGrass extends Block2 {
    public BlockTallGrass(Material material) {
        super(material);
    }
}
