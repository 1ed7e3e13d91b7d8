/*
 * Only hands its material to Block2; all of its behavior is Block2's own.
 */
package unnamed;

public class PistonMovingBlock extends Block2 {
    public PistonMovingBlock(Material material) {
        super(material);
    }
}
