/*
 * A block of the given material that adds nothing to Block2's behavior.
 */
package unnamed;

public class PistonBlock extends Block2 {
    public PistonBlock(Material material) {
        super(material);
    }
}
