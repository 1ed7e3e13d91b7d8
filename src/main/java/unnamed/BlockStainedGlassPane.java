/*
 * A Block2 subtype whose constructor only forwards its material to Block2.
 */
package unnamed;

public class BlockStainedGlassPane extends Block2 {
    public BlockStainedGlassPane(Material material) {
        super(material);
    }
}
