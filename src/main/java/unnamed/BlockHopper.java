/*
 * A Block2 subtype that only hands its material up to Block2's constructor.
 */
package unnamed;

public class BlockHopper extends Block2 {
    public BlockHopper(Material material) {
        super(material);
    }
}
